package net.ralrivel.project.megrezlib.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON through one shared Gson.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
