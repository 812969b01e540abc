package stubs.server;

import com.google.gson.JsonObject;

/**
 * Stands in for the backend's QR login to the web site (megrez.barcode.*). The web page shows a
 * code holding a uuid (seed "barcodes": {uuid, state}); the app scans it (megrez.barcode.scan: state
 * 0 → 1, scanned by userName) and confirms it (megrez.barcode.login: state 1 → 2, same user), and the
 * web page is then logged in as that user. Both answer the user.
 */
class BarcodeMethods {

    static void register(Router router) {
        router.register("megrez.barcode.scan", BarcodeMethods::scan);
        router.register("megrez.barcode.login", BarcodeMethods::login);
    }

    static Object scan(Call call) {
        JsonObject barcode = barcode(call);
        JsonObject user = user(call);
        if (DataStore.number(barcode, "state") != 0) {
            throw new Refused(1021, "二维码已被使用，请刷新网页");
        }
        barcode.addProperty("state", 1);
        barcode.addProperty("userName", DataStore.text(user, "username"));
        barcode.addProperty("scanTime", DataStore.now());
        return UserMethods.view(call.store(), user);
    }

    static Object login(Call call) {
        JsonObject barcode = barcode(call);
        JsonObject user = user(call);
        if (DataStore.number(barcode, "state") != 1
                || !DataStore.text(user, "username").equals(DataStore.text(barcode, "userName"))) {
            throw new Refused(1022, "请先扫描网页上的二维码");
        }
        barcode.addProperty("state", 2);
        barcode.addProperty("loginTime", DataStore.now());
        return UserMethods.view(call.store(), user);
    }

    private static JsonObject barcode(Call call) {
        JsonObject barcode = call.store().find("barcodes", "uuid", call.required("uuid"));
        if (barcode == null) {
            throw new Refused(1020, "二维码已失效，请刷新网页");
        }
        return barcode;
    }

    private static JsonObject user(Call call) {
        JsonObject user = call.store().find("users", "username", call.required("userName"));
        if (user == null) {
            throw new Refused(1001, "用户不存在");
        }
        return user;
    }
}
