package stubs.server;

import com.google.gson.JsonObject;

/**
 * Stands in for the backend's verify-code interfaces (megrez.verifyCode.*): sending a code by SMS
 * (at most {@link VerifyCodes#DAILY_LIMIT} a day per mobile; code 9001 beyond it), checking it and
 * counting the day's sends. See {@link VerifyCodes} for the codes themselves.
 */
class VerifyCodeMethods {

    static void register(Router router) {
        router.register("megrez.verifyCode.sendVerifyCode", VerifyCodeMethods::sendVerifyCode);
        router.register("megrez.verifyCode.sendVerifyCodeForChangeMobile", VerifyCodeMethods::sendVerifyCodeForChangeMobile);
        router.register("megrez.verifyCode.isVerifyCodeRight", VerifyCodeMethods::isVerifyCodeRight);
        router.register("megrez.verifyCode.findTodaySendTimes", VerifyCodeMethods::findTodaySendTimes);
    }

    /** mobile: a code for retrieving the password of the account bound to that mobile. */
    static Object sendVerifyCode(Call call) {
        String mobile = call.required("mobile");
        if (call.store().find("users", "mobile", mobile) == null) {
            throw new Refused(1004, "该手机号未绑定任何账号");
        }
        return sent(mobile, call.store().verifyCodes.send(mobile));
    }

    /** userId, mobile: a code for binding the user to a new mobile that no other account holds. */
    static Object sendVerifyCodeForChangeMobile(Call call) {
        JsonObject user = UserMethods.user(call);
        String mobile = call.required("mobile");
        if (mobile.equals(DataStore.text(user, "mobile"))) {
            throw new Refused(1010, "新手机号与当前绑定的手机号相同");
        }
        if (call.store().find("users", "mobile", mobile) != null) {
            throw new Refused(1010, "该手机号已被其他账号绑定");
        }
        return sent(mobile, call.store().verifyCodes.send(mobile));
    }

    /** mobile, verifyCode. */
    static Object isVerifyCodeRight(Call call) {
        String mobile = call.required("mobile");
        call.store().verifyCodes.confirm(mobile, call.required("verifyCode"));
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", mobile);
        reply.addProperty("right", true);
        return reply;
    }

    /** mobile: how many codes it was sent today (the app shows 5 minus this). */
    static Object findTodaySendTimes(Call call) {
        return call.store().verifyCodes.todaySendTimes(call.required("mobile"));
    }

    private static JsonObject sent(String mobile, int sendTimes) {
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", mobile);
        reply.addProperty("sendTimes", sendTimes);
        reply.addProperty("leftTimes", VerifyCodes.DAILY_LIMIT - sendTimes);
        return reply;
    }
}
