package com.ixvaza.agent.component.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON codec for beans and flat string maps (request parameters, the stored account map).
 * A map or bean encodes to a JSON object; decoding gives its keys in document order, each value
 * as its text.
 */
public class AccountMapCodec {

    private static final Gson gson = new Gson();

    public static String encode(Object value) {
        return gson.toJson(value);
    }

    public static Map<String, String> decode(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static Map<String, String> decodeToMap(String json) {
        return decode(json);
    }

    public static String toJson(Object value) {
        return encode(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static Map<String, String> toMap(String json) {
        return decode(json);
    }
}
