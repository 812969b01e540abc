package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's organisation and study-team interfaces (megrez.team.*): the school's
 * organisation tree (organizations: code, name, parentCode, leaf), its users (by orgaId) and the
 * study teams (teams: id, name, orgaCode, teacherId, memberIds). Organisations are answered as
 * {id, code, name, userCount, leaf, isParent} (leaf and isParent as BooleanEnum: 1 yes, 2 no), users as
 * UserMethods.view plus code (= userId), teams as {id, code, name, memberCount, userCount}. The notice
 * receiver picker asks the same methods: the replies carry what both read.
 */
class TeamMethods {

    static void register(Router router) {
        router.register("megrez.team.findMyTeamAndOrganizations", TeamMethods::findMyTeamAndOrganizations);
        router.register("megrez.team.findNextLevelOrganizationAndUsers", TeamMethods::findNextLevelOrganizationAndUsers);
        router.register("megrez.team.findOrganizationUsers", TeamMethods::findOrganizationUsers);
        router.register("megrez.team.findMyTeams", TeamMethods::findMyTeams);
        router.register("megrez.team.findTeamUsers", TeamMethods::findTeamUsers);
        router.register("megrez.team.findAllTeacherUnderOrg", TeamMethods::findAllTeacherUnderOrg);
    }

    /** userId: the level below the user's organisation (orgaList, userList) and the user's study teams (teamList). */
    static Object findMyTeamAndOrganizations(Call call) {
        DataStore store = call.store();
        JsonObject user = UserMethods.user(call);
        JsonObject org = store.find("organizations", "id", DataStore.text(user, "orgaId"));
        JsonObject reply = orgsAndUsers(store, org == null ? "" : DataStore.text(org, "code"), DataStore.text(user, "userId"));
        reply.add("teamList", ((JsonObject) findMyTeams(call)).getAsJsonArray("teamList"));
        return reply;
    }

    /** code of an organisation (ignoreUserId leaves one user out): its child organisations and its own users. */
    static Object findNextLevelOrganizationAndUsers(Call call) {
        String code = call.required("code");
        if (call.store().find("organizations", "code", code) == null) {
            throw new Refused(1101, "组织不存在");
        }
        return orgsAndUsers(call.store(), code, call.param("ignoreUserId"));
    }

    /** orgaCode: every user of the organisation and of those under it; param1, when given, must be in the name, nick or mobile. */
    static Object findOrganizationUsers(Call call) {
        DataStore store = call.store();
        String code = call.required("orgaCode");
        String keyword = call.param("param1");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject user : usersUnder(store, code)) {
            if (keyword == null || keyword.isEmpty() || matches(user, keyword)) {
                users.add(userView(store, user));
            }
        }
        return users;
    }

    /** userId: the study teams the user teaches or belongs to. */
    static Object findMyTeams(Call call) {
        String userId = DataStore.text(UserMethods.user(call), "userId");
        JsonArray teams = new JsonArray();
        for (JsonElement element : call.store().list("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (userId.equals(DataStore.text(team, "teacherId")) || team.getAsJsonArray("memberIds").contains(new com.google.gson.JsonPrimitive(userId))) {
                teams.add(teamView(team));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("teamList", teams);
        return reply;
    }

    /** teamId (roleType as the asking user's role): the team's teachers (managerList) and students (studentList, also as teamUserList). */
    static Object findTeamUsers(Call call) {
        DataStore store = call.store();
        JsonObject team = store.find("teams", "id", call.required("teamId"));
        if (team == null) {
            throw new Refused(1102, "班级不存在");
        }
        JsonArray managers = new JsonArray();
        JsonObject teacher = store.find("users", "userId", DataStore.text(team, "teacherId"));
        if (teacher != null) {
            managers.add(userView(store, teacher));
        }
        JsonArray students = new JsonArray();
        for (JsonElement id : team.getAsJsonArray("memberIds")) {
            JsonObject student = store.find("users", "userId", id.getAsString());
            if (student != null) {
                students.add(userView(store, student));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("managerList", managers);
        reply.add("studentList", students);
        reply.add("teamUserList", students);
        return reply;
    }

    /** orgaId, roleType: the teachers (roleCode 2) of the organisation; the list is the same whatever role asks. */
    static Object findAllTeacherUnderOrg(Call call) {
        DataStore store = call.store();
        String orgaId = call.required("orgaId");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject user : store.findAll("users", "orgaId", orgaId)) {
            if (DataStore.number(user, "roleCode") == 2) {
                users.add(userView(store, user));
            }
        }
        return users;
    }

    static JsonObject orgsAndUsers(DataStore store, String parentCode, String ignoreUserId) {
        JsonArray orgs = new JsonArray();
        for (JsonElement element : store.list("organizations")) {
            JsonObject org = element.getAsJsonObject();
            if (parentCode.equals(DataStore.text(org, "parentCode") == null ? "" : DataStore.text(org, "parentCode"))) {
                JsonObject view = new JsonObject();
                boolean leaf = DataStore.number(org, "leaf") == 1;
                view.addProperty("id", DataStore.text(org, "id"));
                view.addProperty("code", DataStore.text(org, "code"));
                view.addProperty("name", DataStore.text(org, "name"));
                view.addProperty("userCount", usersUnder(store, DataStore.text(org, "code")).size());
                view.addProperty("leaf", leaf ? 1 : 2);
                view.addProperty("isParent", leaf ? 2 : 1);
                orgs.add(view);
            }
        }
        JsonArray users = new JsonArray();
        JsonObject parent = store.find("organizations", "code", parentCode);
        if (parent != null) {
            for (JsonObject user : store.findAll("users", "orgaId", DataStore.text(parent, "id"))) {
                if (!DataStore.text(user, "userId").equals(ignoreUserId)) {
                    users.add(userView(store, user));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("orgaList", orgs);
        reply.add("userList", users);
        return reply;
    }

    /** Users of the organisation with that code and of every organisation under it. */
    static List<JsonObject> usersUnder(DataStore store, String code) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("organizations")) {
            JsonObject org = element.getAsJsonObject();
            if (DataStore.text(org, "code").startsWith(code)) {
                users.addAll(store.findAll("users", "orgaId", DataStore.text(org, "id")));
            }
        }
        return users;
    }

    static JsonObject userView(DataStore store, JsonObject user) {
        JsonObject view = UserMethods.view(store, user);
        view.addProperty("code", DataStore.text(user, "userId"));
        return view;
    }

    static JsonObject teamView(JsonObject team) {
        int count = team.getAsJsonArray("memberIds").size() + (DataStore.text(team, "teacherId") == null ? 0 : 1);
        JsonObject view = new JsonObject();
        view.addProperty("id", DataStore.text(team, "id"));
        view.addProperty("code", DataStore.text(team, "id"));
        view.addProperty("name", DataStore.text(team, "name"));
        view.addProperty("memberCount", count);
        view.addProperty("userCount", count);
        return view;
    }

    static boolean matches(JsonObject user, String keyword) {
        for (String field : new String[] {"realName", "nick", "mobile", "username"}) {
            String value = DataStore.text(user, field);
            if (value != null && value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
