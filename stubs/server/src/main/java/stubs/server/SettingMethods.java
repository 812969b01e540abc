package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's settings interfaces of the settings screens: who may see the user's
 * information (megrez.userSetting.setting), the help tips (megrez.help.find) and the newest app
 * version (megrez.appversion.findNew), from the seed's users, helpTips and appVersions.
 */
class SettingMethods {

    /** The parameters every router call carries (HttpRequestHelper), which are no settings. */
    private static final List<String> COMMON_PARAMS = Arrays.asList("appKey", "method", "format", "v",
            "timestamp", "tenantCode", "deviceId", "anonymousId", "sign", "userId");

    static void register(Router router) {
        router.register("megrez.userSetting.setting", SettingMethods::setting);
        router.register("megrez.help.find", SettingMethods::findHelp);
        router.register("megrez.appversion.findNew", SettingMethods::findNewVersion);
    }

    /**
     * userId and one or more setting keys, each 1 (everyone), 2 (friends) or 3 (only me); kept in
     * the user's "settings" and answered whole.
     */
    static Object setting(Call call) {
        JsonObject user = UserMethods.user(call);
        if (!user.has("settings")) {
            user.add("settings", new JsonObject());
        }
        JsonObject settings = user.getAsJsonObject("settings");
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (COMMON_PARAMS.contains(param.getKey())) {
                continue;
            }
            int value = call.intParam(param.getKey(), 0);
            if (value < 1 || value > 3) {
                throw new Refused(1011, "设置值无效: " + param.getKey());
            }
            settings.addProperty(param.getKey(), value);
        }
        JsonObject reply = settings.deepCopy();
        reply.addProperty("userId", DataStore.text(user, "userId"));
        return reply;
    }

    /** appType: the help tips {title, content} of that app type. */
    static Object findHelp(Call call) {
        List<JsonObject> tips = new ArrayList<JsonObject>();
        for (JsonObject tip : call.store().findAll("helpTips", "appType", call.required("appType"))) {
            JsonObject item = new JsonObject();
            item.addProperty("title", DataStore.text(tip, "title"));
            item.addProperty("content", DataStore.text(tip, "content"));
            tips.add(item);
        }
        return tips;
    }

    /** appType: the newest version {packageUrl (in full, on the file address), versionCode, forceUpdate, ...}. */
    static Object findNewVersion(Call call) {
        JsonObject newest = null;
        for (JsonObject version : call.store().findAll("appVersions", "appType", call.required("appType"))) {
            if (newest == null || DataStore.number(version, "versionCode") > DataStore.number(newest, "versionCode")) {
                newest = version;
            }
        }
        if (newest == null) {
            throw new Refused(1012, "没有可用的版本");
        }
        JsonObject reply = newest.deepCopy();
        reply.addProperty("packageUrl", packageUrl(call.store(), newest));
        return reply;
    }

    /** The version's download address: its file under the stand-in's file address. */
    static String packageUrl(DataStore store, JsonObject version) {
        return DataStore.text(store.object("server"), "fileUrl") + DataStore.text(version, "packageUrl");
    }
}
