package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the backend's interfaces that only the notice receiver picker asks, beside
 * TeamMethods' organisation tree and study teams: the users behind chosen groups and
 * organisations, and the tutor's students by batch/level/specialty with that scope. Users are
 * answered as TeamMethods.userView (userId, realName, avatar, ...), scope items as {id, name}.
 */
class ReceiverMethods {

    static final int STUDENT = 4;

    static void register(Router router) {
        router.register("megrez.team.findReceiverForSendNotice", ReceiverMethods::findReceiverForSendNotice);
        router.register("megrez.user.tutorUsers", ReceiverMethods::tutorUsers);
        router.register("megrez.user.tutorScope", ReceiverMethods::tutorScope);
    }

    /** teamIds, orgaCodes (JSON arrays): {userList} of the members and the users under the codes. */
    static Object findReceiverForSendNotice(Call call) {
        DataStore store = call.store();
        Set<String> ids = new LinkedHashSet<String>();
        for (String teamId : strings(call.param("teamIds"))) {
            JsonObject team = store.find("teams", "id", teamId);
            if (team != null && team.has("memberIds")) {
                for (JsonElement member : team.getAsJsonArray("memberIds")) {
                    ids.add(member.getAsString());
                }
            }
        }
        for (String code : strings(call.param("orgaCodes"))) {
            for (JsonObject user : TeamMethods.usersUnder(store, code)) {
                ids.add(DataStore.text(user, "userId"));
            }
        }
        JsonArray users = new JsonArray();
        for (String id : ids) {
            JsonObject user = store.find("users", "userId", id);
            if (user != null) {
                users.add(TeamMethods.userView(store, user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("userList", users);
        return reply;
    }

    /**
     * pageNo, pageSize, optional param1 (name keyword) and batchIds/levelIds/specialtyIds (comma
     * lists): one page of students, {userList}.
     */
    static Object tutorUsers(Call call) {
        DataStore store = call.store();
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        String keyword = call.param("param1");
        List<JsonObject> matched = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            String name = DataStore.text(user, "realName");
            if (DataStore.number(user, "roleCode") == STUDENT
                    && (keyword == null || (name != null && name.contains(keyword)))
                    && in(call.param("batchIds"), DataStore.text(user, "batchId"))
                    && in(call.param("levelIds"), DataStore.text(user, "levelId"))
                    && in(call.param("specialtyIds"), DataStore.text(user, "specialtyId"))) {
                matched.add(user);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < matched.size() && i < pageNo * pageSize; i++) {
            page.add(TeamMethods.userView(store, matched.get(i)));
        }
        JsonObject reply = new JsonObject();
        reply.add("userList", page);
        return reply;
    }

    /** userId: the batches, levels and specialties of the students, {batchList, levelList, specialtyList}. */
    static Object tutorScope(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("batchList", scope(call.store(), "batchId", "batchName"));
        reply.add("levelList", scope(call.store(), "levelId", "levelName"));
        reply.add("specialtyList", scope(call.store(), "specialtyId", "specialtyName"));
        return reply;
    }

    private static JsonArray scope(DataStore store, String idField, String nameField) {
        JsonArray items = new JsonArray();
        Set<String> seen = new LinkedHashSet<String>();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            String id = DataStore.text(user, idField);
            if (DataStore.number(user, "roleCode") == STUDENT && id != null && seen.add(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("name", DataStore.text(user, nameField));
                items.add(item);
            }
        }
        return items;
    }

    private static boolean in(String commaList, String value) {
        if (commaList == null) {
            return true;
        }
        for (String item : commaList.split(",")) {
            if (item.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> strings(String jsonArray) {
        List<String> values = new ArrayList<String>();
        if (jsonArray != null) {
            for (JsonElement element : JsonParser.parseString(jsonArray).getAsJsonArray()) {
                values.add(element.getAsString());
            }
        }
        return values;
    }
}
