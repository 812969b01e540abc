package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the backend's area interface (megrez.area.findByParentId) of the area drill-down:
 * the areas under a parent id (id), or the provinces when only userId is given, answered as
 * {areaList: [{id, name}]} from the seed's areas.
 */
class AreaMethods {

    static void register(Router router) {
        router.register("megrez.area.findByParentId", AreaMethods::findByParentId);
    }

    static Object findByParentId(Call call) {
        String parentId = call.param("id");
        if (parentId == null) {
            parentId = "0";
        }
        JsonArray areas = new JsonArray();
        for (JsonObject area : call.store().findAll("areas", "parentId", parentId)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", DataStore.text(area, "id"));
            item.addProperty("name", DataStore.text(area, "name"));
            areas.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("areaList", areas);
        return reply;
    }
}
