/*
 * Converts between objects and JSON through one shared Gson instance. The reading methods print
 * the stack trace and return null instead of throwing when the text does not parse.
 */
package com.velleno.hiai.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain Gson wrapper. A text that does not parse gives null.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson returns null for a null json text, so a null result can mean either missing
            // input or a parse failure.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // The top-level value must be a JSON array. A non-array value or a bad element makes
            // the whole result null rather than a partial list. An empty array gives an empty
            // list.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }
}
