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
 * Stands in for the backend's interfaces that the notice receiver picker asks (megrez.team.* and
 * megrez.user.tutor*): the user's study groups, the organisation tree level by level with its
 * users, a group's members, the users behind chosen groups and organisations, colleagues by name
 * and the tutor's students by batch/level/specialty. Answered from "users", "organizations"
 * (id, code, name, parentCode) and "teams" (id, name, teacherId, memberIds); users are
 * {userId, realName, avatar}, organisations {id, code, name, userCount, leaf}, groups
 * {id, name, memberCount}.
 */
class ReceiverMethods {

    static final int STUDENT = 4;

    static void register(Router router) {
        router.register("megrez.team.findMyTeams", ReceiverMethods::findMyTeams);
        router.register("megrez.team.findMyTeamAndOrganizations", ReceiverMethods::findMyTeamAndOrganizations);
        router.register("megrez.team.findNextLevelOrganizationAndUsers", ReceiverMethods::findNextLevelOrganizationAndUsers);
        router.register("megrez.team.findTeamUsers", ReceiverMethods::findTeamUsers);
        router.register("megrez.team.findReceiverForSendNotice", ReceiverMethods::findReceiverForSendNotice);
        router.register("megrez.team.findOrganizationUsers", ReceiverMethods::findOrganizationUsers);
        router.register("megrez.user.tutorUsers", ReceiverMethods::tutorUsers);
        router.register("megrez.user.tutorScope", ReceiverMethods::tutorScope);
    }

    /** userId: {teamList} of the groups the user teaches or belongs to. */
    static Object findMyTeams(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("teamList", myTeams(call.store(), call.required("userId")));
        return reply;
    }

    /** userId: the level below the user's organisation: {orgaList, userList, teamList}. */
    static Object findMyTeamAndOrganizations(Call call) {
        DataStore store = call.store();
        String userId = call.required("userId");
        JsonObject reply = level(store, orgCode(store, store.find("users", "userId", userId)), userId);
        reply.add("teamList", myTeams(store, userId));
        return reply;
    }

    /** code: the organisations directly under that code and the users directly in it. */
    static Object findNextLevelOrganizationAndUsers(Call call) {
        return level(call.store(), call.required("code"), null);
    }

    /** teamId: {teamUserList}. */
    static Object findTeamUsers(Call call) {
        DataStore store = call.store();
        JsonObject team = store.find("teams", "id", call.required("teamId"));
        if (team == null) {
            throw new Refused(1, "学习组不存在");
        }
        JsonArray users = new JsonArray();
        for (JsonElement member : members(team)) {
            JsonObject user = store.find("users", "userId", member.getAsString());
            if (user != null) {
                users.add(view(user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("teamUserList", users);
        return reply;
    }

    /** teamIds, orgaCodes (JSON arrays): {userList} of the members and the users under the codes. */
    static Object findReceiverForSendNotice(Call call) {
        DataStore store = call.store();
        Set<String> ids = new LinkedHashSet<String>();
        for (String teamId : strings(call.param("teamIds"))) {
            JsonObject team = store.find("teams", "id", teamId);
            if (team != null) {
                for (JsonElement member : members(team)) {
                    ids.add(member.getAsString());
                }
            }
        }
        for (String code : strings(call.param("orgaCodes"))) {
            for (JsonObject user : usersUnder(store, code)) {
                ids.add(DataStore.text(user, "userId"));
            }
        }
        JsonArray users = new JsonArray();
        for (String id : ids) {
            JsonObject user = store.find("users", "userId", id);
            if (user != null) {
                users.add(view(user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("userList", users);
        return reply;
    }

    /** orgaCode, param1: the users under that organisation whose name holds the keyword (a list). */
    static Object findOrganizationUsers(Call call) {
        String keyword = call.param("param1");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject user : usersUnder(call.store(), call.required("orgaCode"))) {
            String name = DataStore.text(user, "realName");
            if (keyword == null || (name != null && name.contains(keyword))) {
                users.add(view(user));
            }
        }
        return users;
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
            page.add(view(matched.get(i)));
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

    private static JsonObject level(DataStore store, String code, String exceptUserId) {
        JsonArray orgs = new JsonArray();
        for (JsonElement element : store.list("organizations")) {
            JsonObject org = element.getAsJsonObject();
            if (code != null && code.equals(DataStore.text(org, "parentCode"))) {
                JsonObject view = new JsonObject();
                view.addProperty("id", DataStore.text(org, "id"));
                view.addProperty("code", DataStore.text(org, "code"));
                view.addProperty("name", DataStore.text(org, "name"));
                view.addProperty("userCount", usersUnder(store, DataStore.text(org, "code")).size());
                view.addProperty("leaf", DataStore.number(org, "leaf") == 1 ? 1 : 2);
                orgs.add(view);
            }
        }
        JsonArray users = new JsonArray();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (code != null && code.equals(orgCode(store, user)) && !DataStore.text(user, "userId").equals(exceptUserId)) {
                users.add(view(user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("orgaList", orgs);
        reply.add("userList", users);
        return reply;
    }

    private static JsonArray myTeams(DataStore store, String userId) {
        JsonArray teams = new JsonArray();
        for (JsonElement element : store.list("teams")) {
            JsonObject team = element.getAsJsonObject();
            boolean member = false;
            for (JsonElement id : members(team)) {
                member |= id.getAsString().equals(userId);
            }
            if (member || userId.equals(DataStore.text(team, "teacherId"))) {
                JsonObject view = new JsonObject();
                view.addProperty("id", DataStore.text(team, "id"));
                view.addProperty("name", DataStore.text(team, "name"));
                view.addProperty("memberCount", members(team).size());
                teams.add(view);
            }
        }
        return teams;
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

    /** Users whose organisation's code starts with that code. */
    private static List<JsonObject> usersUnder(DataStore store, String code) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("users")) {
            String orgCode = orgCode(store, element.getAsJsonObject());
            if (code != null && orgCode != null && orgCode.startsWith(code)) {
                users.add(element.getAsJsonObject());
            }
        }
        return users;
    }

    private static String orgCode(DataStore store, JsonObject user) {
        JsonObject org = user == null ? null : store.find("organizations", "id", DataStore.text(user, "orgaId"));
        return org == null ? null : DataStore.text(org, "code");
    }

    private static JsonObject view(JsonObject user) {
        JsonObject view = new JsonObject();
        view.addProperty("userId", DataStore.text(user, "userId"));
        view.addProperty("realName", DataStore.text(user, "realName"));
        view.addProperty("avatar", DataStore.text(user, "avatar"));
        return view;
    }

    private static JsonArray members(JsonObject team) {
        return team.has("memberIds") ? team.getAsJsonArray("memberIds") : new JsonArray();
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
