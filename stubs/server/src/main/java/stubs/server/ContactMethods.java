package stubs.server;

import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the backend's people-finding interfaces: user search (megrez.user.findFuzzyUser),
 * a contact's profile with its study teams (megrez.user.findUserInfoAndTeams), phone numbers
 * matched with accounts (megrez.user.mobileContactState), and adding people to a chat group
 * (megrez.chatgroup.addMembers), which the backend passes on to the chat service: here the
 * in-process chat stand-in (com.easemob).
 */
class ContactMethods {

    static void register(Router router) {
        router.register("megrez.user.findFuzzyUser", ContactMethods::findFuzzyUser);
        router.register("megrez.user.findUserInfoAndTeams", ContactMethods::findUserInfoAndTeams);
        router.register("megrez.user.mobileContactState", ContactMethods::mobileContactState);
        router.register("megrez.chatgroup.addMembers", ContactMethods::addMembers);
    }

    /** userId, keyWord, limitNo, asynCode: other users whose name, nick, mobile or username holds the keyword; asynCode comes back. */
    static Object findFuzzyUser(Call call) {
        DataStore store = call.store();
        String userId = DataStore.text(UserMethods.user(call), "userId");
        String keyword = call.required("keyWord");
        int limit = call.intParam("limitNo", 20);
        JsonArray users = new JsonArray();
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (users.size() < limit && !userId.equals(DataStore.text(user, "userId")) && TeamMethods.matches(user, keyword)) {
                users.add(UserMethods.view(store, user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("asynCode", call.param("asynCode"));
        reply.add("userList", users);
        return reply;
    }

    /** username: the user (userInfo) and the study teams they teach or belong to (teamList). */
    static Object findUserInfoAndTeams(Call call) {
        DataStore store = call.store();
        JsonObject user = store.find("users", "username", call.required("username"));
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        String userId = DataStore.text(user, "userId");
        JsonArray teams = new JsonArray();
        for (JsonElement element : store.list("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (userId.equals(DataStore.text(team, "teacherId")) || team.getAsJsonArray("memberIds").contains(new com.google.gson.JsonPrimitive(userId))) {
                teams.add(TeamMethods.teamView(team));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("userInfo", UserMethods.view(store, user));
        reply.add("teamList", teams);
        return reply;
    }

    /** mobileIds (JSON array), userId: for each number with an account, status 1 and sameGroup 1 when it shares the asker's organisation. */
    static Object mobileContactState(Call call) {
        DataStore store = call.store();
        JsonObject asker = UserMethods.user(call);
        List<JsonObject> contacts = new ArrayList<JsonObject>();
        for (JsonElement mobile : JsonParser.parseString(call.required("mobileIds")).getAsJsonArray()) {
            JsonObject contact = new JsonObject();
            contact.addProperty("phoneNumber", mobile.getAsString());
            JsonObject user = store.find("users", "mobile", mobile.getAsString());
            contact.addProperty("status", user == null ? 0 : 1);
            contact.addProperty("sameGroup", user != null && DataStore.text(user, "orgaId").equals(DataStore.text(asker, "orgaId")) ? 1 : 0);
            if (user != null) {
                contact.addProperty("userId", DataStore.text(user, "userId"));
                contact.addProperty("username", DataStore.text(user, "username"));
            }
            contacts.add(contact);
        }
        return contacts;
    }

    /** groupId; userNames, orgaCodes, teamIds (JSON arrays, each optional): everyone named joins the chat group. */
    static Object addMembers(Call call) {
        DataStore store = call.store();
        String groupId = call.required("groupId");
        Set<String> usernames = new LinkedHashSet<String>();
        for (String name : array(call.param("userNames"))) {
            if (store.find("users", "username", name) == null) {
                throw new Refused(1001, "用户不存在: " + name);
            }
            usernames.add(name);
        }
        for (String code : array(call.param("orgaCodes"))) {
            for (JsonObject user : TeamMethods.usersUnder(store, code)) {
                usernames.add(DataStore.text(user, "username"));
            }
        }
        for (String teamId : array(call.param("teamIds"))) {
            JsonObject team = store.find("teams", "id", teamId);
            if (team == null) {
                throw new Refused(1102, "班级不存在");
            }
            List<String> ids = new ArrayList<String>();
            ids.add(DataStore.text(team, "teacherId"));
            for (JsonElement id : team.getAsJsonArray("memberIds")) {
                ids.add(id.getAsString());
            }
            for (String id : ids) {
                JsonObject user = store.find("users", "userId", id);
                if (user != null) {
                    usernames.add(DataStore.text(user, "username"));
                }
            }
        }
        try {
            EMGroupManager.getInstance().addUsersToGroup(groupId, usernames.toArray(new String[usernames.size()]));
        } catch (Exception e) {
            throw new Refused(1201, "群组不存在: " + groupId);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("groupId", groupId);
        JsonArray added = new JsonArray();
        for (String name : usernames) {
            added.add(name);
        }
        reply.add("added", added);
        return reply;
    }

    static List<String> array(String json) {
        List<String> values = new ArrayList<String>();
        if (json != null && !json.isEmpty()) {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                values.add(element.getAsString());
            }
        }
        return values;
    }
}
