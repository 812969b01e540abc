package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's user interfaces (megrez.user.*): login, profile, password and mobile.
 * Users are answered in the shape of the app's com.easemob.chatuidemo.domain.User (userId, username,
 * realName, nick, avatar, roleCode, currentRoleCode, orgaId/orgaCode/orgaName, mobile, gender,
 * birthday, siganature, marriage, profession, province/city/county ids and names, state, ...),
 * never with the password; login adds unreadNoticeCount and the app version fields.
 */
class UserMethods {

    static void register(Router router) {
        router.register("megrez.user.login", UserMethods::login);
        router.register("megrez.user.findUserInfo", UserMethods::findUserInfo);
        router.register("megrez.user.findUserDetail", UserMethods::findUserDetail);
        router.register("megrez.user.findByUsernames", UserMethods::findByUsernames);
        router.register("megrez.user.isPasswordRight", UserMethods::isPasswordRight);
        router.register("megrez.user.updatePassword", UserMethods::updatePassword);
        router.register("megrez.user.updateUserInfo", UserMethods::updateUserInfo);
        router.register("megrez.user.isExistedMobile", UserMethods::isExistedMobile);
        router.register("megrez.user.changeMobile", UserMethods::changeMobile);
        router.register("megrez.user.updatePasswordByMobile", UserMethods::updatePasswordByMobile);
    }

    /** loginUsername (username or mobile), password, appType. State 2 marks a first-login account. */
    static Object login(Call call) {
        String loginUsername = call.required("loginUsername");
        String password = call.required("password");
        DataStore store = call.store();
        JsonObject user = store.find("users", "username", loginUsername);
        if (user == null) {
            user = store.find("users", "mobile", loginUsername);
        }
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        if (!password.equals(DataStore.text(user, "password"))) {
            throw new Refused(1002, "密码错误");
        }
        user.addProperty("lastLoginTime", DataStore.now());
        JsonObject reply = view(store, user);
        reply.addProperty("loginUsername", loginUsername);
        reply.addProperty("unreadNoticeCount", unreadNoticeCount(store, DataStore.text(user, "userId")));
        JsonObject version = store.find("appVersions", "appType", call.param("appType"));
        if (version != null) {
            reply.addProperty("appPackageUrl", SettingMethods.packageUrl(store, version));
            reply.addProperty("appVersionCode", DataStore.number(version, "versionCode"));
            reply.addProperty("appVersionName", DataStore.text(version, "versionName"));
            reply.addProperty("appSize", DataStore.text(version, "size"));
            reply.addProperty("appSummary", DataStore.text(version, "summary"));
            reply.addProperty("forceUpdate", DataStore.number(version, "forceUpdate"));
        }
        return reply;
    }

    /** userId, else username. */
    static Object findUserInfo(Call call) {
        JsonObject user = call.store().find("users", "userId", call.param("userId"));
        if (user == null) {
            user = call.store().find("users", "username", call.param("username"));
        }
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        return view(call.store(), user);
    }

    /** userId, mobile or username of the contact. */
    static Object findUserDetail(Call call) {
        DataStore store = call.store();
        JsonObject user = store.find("users", "userId", call.param("userId"));
        if (user == null) {
            user = store.find("users", "mobile", call.param("mobile"));
        }
        if (user == null) {
            user = store.find("users", "username", call.param("username"));
        }
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        return view(store, user);
    }

    /** usernames: a JSON array of chat usernames; unknown names are left out. */
    static Object findByUsernames(Call call) {
        JsonElement usernames = JsonParser.parseString(call.required("usernames"));
        List<JsonObject> users = new ArrayList<JsonObject>();
        if (usernames.isJsonArray()) {
            for (JsonElement username : usernames.getAsJsonArray()) {
                JsonObject user = call.store().find("users", "username", username.getAsString());
                if (user != null) {
                    users.add(view(call.store(), user));
                }
            }
        }
        return users;
    }

    static Object isPasswordRight(Call call) {
        JsonObject user = user(call);
        if (!call.required("password").equals(DataStore.text(user, "password"))) {
            throw new Refused(1003, "原密码错误");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", DataStore.text(user, "userId"));
        reply.addProperty("right", true);
        return reply;
    }

    /** userId, password. A first-login account (state 2) becomes active (state 1) with its new password. */
    static Object updatePassword(Call call) {
        JsonObject user = user(call);
        user.addProperty("password", call.required("password"));
        if (DataStore.number(user, "state") == 2) {
            user.addProperty("state", 1);
        }
        return updateMessage(user, "密码修改成功");
    }

    /** userId and the changed fields: nickName, signature, gender, marriage, profession, birthday, avatar, provinceId+cityId+countyId. */
    static Object updateUserInfo(Call call) {
        DataStore store = call.store();
        JsonObject user = user(call);
        if (call.param("nickName") != null) {
            user.addProperty("nick", call.param("nickName"));
        }
        if (call.params.containsKey("signature")) {
            user.addProperty("siganature", call.params.get("signature"));
        }
        for (String field : new String[] {"gender", "marriage", "profession"}) {
            if (call.param(field) != null) {
                user.addProperty(field, call.intParam(field, 0));
            }
        }
        if (call.param("birthday") != null) {
            user.addProperty("birthday", call.param("birthday"));
        }
        if (call.param("avatar") != null) {
            user.addProperty("avatar", call.param("avatar"));
        }
        for (String field : new String[] {"provinceId", "cityId", "countyId"}) {
            String id = call.param(field);
            if (id != null) {
                if (store.find("areas", "id", id) == null) {
                    throw new Refused(1008, "地区不存在: " + id);
                }
                user.addProperty(field, id);
            }
        }
        return view(store, user);
    }

    static Object isExistedMobile(Call call) {
        String mobile = call.required("mobile");
        if (call.store().find("users", "mobile", mobile) == null) {
            throw new Refused(1004, "该手机号未绑定任何账号");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", mobile);
        reply.addProperty("existed", true);
        return reply;
    }

    /** userId, mobile, verifyCode (sent by megrez.verifyCode.sendVerifyCodeForChangeMobile). */
    static Object changeMobile(Call call) {
        DataStore store = call.store();
        JsonObject user = user(call);
        String mobile = call.required("mobile");
        JsonObject owner = store.find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new Refused(1010, "该手机号已被其他账号绑定");
        }
        store.verifyCodes.use(mobile, call.required("verifyCode"));
        user.addProperty("mobile", mobile);
        return view(store, user);
    }

    /** mobile, password; the mobile's code must have been confirmed by megrez.verifyCode.isVerifyCodeRight. */
    static Object updatePasswordByMobile(Call call) {
        String mobile = call.required("mobile");
        String password = call.required("password");
        JsonObject user = call.store().find("users", "mobile", mobile);
        if (user == null) {
            throw new Refused(1004, "该手机号未绑定任何账号");
        }
        call.store().verifyCodes.useConfirmation(mobile);
        user.addProperty("password", password);
        return updateMessage(user, "新密码设置成功");
    }

    /** The user named by the userId parameter. */
    static JsonObject user(Call call) {
        JsonObject user = call.store().find("users", "userId", call.required("userId"));
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        return user;
    }

    /**
     * The user as the app reads it: a copy without the password, with currentRoleCode, the
     * organisation's code and name, the area names and the school's logo filled in.
     */
    static JsonObject view(DataStore store, JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        if (!view.has("currentRoleCode")) {
            view.addProperty("currentRoleCode", DataStore.number(user, "roleCode"));
        }
        JsonObject organization = store.find("organizations", "id", DataStore.text(user, "orgaId"));
        if (organization != null) {
            view.addProperty("orgaCode", DataStore.text(organization, "code"));
            view.addProperty("orgaName", DataStore.text(organization, "name"));
        }
        String[][] areas = {{"provinceId", "provinceName"}, {"cityId", "cityName"}, {"countyId", "countyName"}};
        for (String[] area : areas) {
            JsonObject found = store.find("areas", "id", DataStore.text(user, area[0]));
            if (found != null) {
                view.addProperty(area[1], DataStore.text(found, "name"));
            }
        }
        String logo = DataStore.text(store.object("tenant"), "universityLogo");
        if (logo != null) {
            view.addProperty("universityLogo", logo);
        }
        return view;
    }

    /** Notices addressed to the user (a receiver with its userId) that it has not read yet. */
    static int unreadNoticeCount(DataStore store, String userId) {
        int count = 0;
        for (JsonElement notice : store.list("notices")) {
            JsonArray receivers = notice.getAsJsonObject().getAsJsonArray("receivers");
            if (receivers == null) {
                continue;
            }
            for (JsonElement receiver : receivers) {
                JsonObject item = receiver.getAsJsonObject();
                if (userId.equals(DataStore.text(item, "userId")) && DataStore.number(item, "readFlag") == 0
                        && DataStore.number(item, "deleted") == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    private static JsonObject updateMessage(JsonObject user, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", DataStore.text(user, "userId"));
        reply.addProperty("username", DataStore.text(user, "username"));
        reply.addProperty("state", DataStore.number(user, "state"));
        reply.addProperty("message", message);
        reply.addProperty("updateTime", DataStore.now());
        return reply;
    }
}
