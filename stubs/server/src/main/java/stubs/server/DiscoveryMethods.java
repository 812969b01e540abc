package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's discovery interface megrez.discovery.list: the links of one type
 * (DiscoverLinkEntity: name, appVersion, content, imagePath, url), from "discoverLinks".
 */
class DiscoveryMethods {

    static void register(Router router) {
        router.register("megrez.discovery.list", DiscoveryMethods::list);
    }

    /** type. */
    static Object list(Call call) {
        String type = call.required("type");
        List<JsonObject> links = new ArrayList<JsonObject>();
        for (JsonElement element : call.store().list("discoverLinks")) {
            if (type.equals(DataStore.text(element.getAsJsonObject(), "type"))) {
                links.add(element.getAsJsonObject());
            }
        }
        return links;
    }
}
