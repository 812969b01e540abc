package stubs.server;

import java.util.Map;

/**
 * Stand-in for the backend's view of one router request: the method name, the form/query
 * parameters the app sent (its fixed fields appKey, method, format, v, timestamp, tenantCode,
 * deviceId, anonymousId, sign and the caller's own) and the data it works on.
 */
public class Call {

    final String method;

    final Map<String, String> params;

    final DataStore store;

    Call(String method, Map<String, String> params, DataStore store) {
        this.method = method;
        this.params = params;
        this.store = store;
    }

    public DataStore store() {
        return store;
    }

    /** The parameter, or null when absent or empty. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The parameter; a missing one refuses the request. */
    public String required(String name) {
        String value = param(name);
        if (value == null) {
            throw new Refused(1, "缺少参数: " + name);
        }
        return value;
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused(1, "参数格式错误: " + name);
        }
    }
}
