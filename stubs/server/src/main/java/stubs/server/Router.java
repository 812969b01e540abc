package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the backend's router URL (".../router?"): every app call names its interface in
 * the `method` parameter. Each area registers one small handler per method name
 * ({@link UserMethods#register}, {@link VerifyCodeMethods#register}, ...), and every answer is
 * {"code":0,"msg":"...","data":...} or a refusal with a non-zero code and its message.
 */
public class Router {

    static final Gson GSON = new GsonBuilder().setDateFormat(DataStore.DATE_PATTERN).serializeNulls().create();

    private final Map<String, MethodHandler> handlers = new HashMap<String, MethodHandler>();

    private final DataStore store;

    Router(DataStore store) {
        this.store = store;
    }

    public void register(String method, MethodHandler handler) {
        handlers.put(method, handler);
    }

    /** Runs the named method; calls are taken one at a time so that a write is seen whole. */
    String dispatch(Map<String, String> params) {
        String method = params.get("method");
        MethodHandler handler = method == null ? null : handlers.get(method);
        if (handler == null) {
            return reply(404, "未知的接口: " + method, null);
        }
        synchronized (store) {
            try {
                return reply(0, "操作成功", handler.handle(new Call(method, params, store)));
            } catch (Refused refused) {
                return reply(refused.code, refused.getMessage(), null);
            }
        }
    }

    static String reply(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        JsonElement element = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
        reply.add("data", element);
        return GSON.toJson(reply);
    }
}
