/*
 * Static key-value storage over one private SharedPreferences file reached through ContextHolder,
 * so ContextHolder.init must run first. put picks the typed setter from the value's runtime class
 * and get picks the typed getter from the default's class, so a key must be read with the type it
 * was written with. putParcelable stores a BaseParcelable's encoded bytes as Base64 text, and
 * getObject decodes Base64 text and parses it as JSON with Gson. Every write goes through
 * EditorCompat, which prefers apply and falls back to commit.
 */
package com.ixvaza.agent.component.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.base.bean.BaseParcelable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {
    public static Object getObject(String key, Class<?> clss) throws UnsupportedEncodingException {

        // A stored value that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException; the decoded bytes are read as UTF-8 JSON.
        String isMark = (String) SharedPrefs.get(key, "");
        String base64Mark = new String(Base64.decode(isMark.getBytes(), Base64.DEFAULT), "UTF-8");
        Gson gson = new Gson();
        Object authUserMark = gson.fromJson(base64Mark, clss);
        return authUserMark;
    }

    public static void putParcelable(String key, BaseParcelable value) throws Exception {
        // A null encoding stores nothing, leaving any earlier value under the key.
        if (value.encode() != null) {
            SharedPrefs.put(key, new String(Base64.encode(value.encode(), Base64.DEFAULT), "UTF-8"));
        }
    }

    public static void put(String key, Object value) {
        final SharedPreferences sp = ContextHolder.getContext().getSharedPreferences("mercantile_share_datas",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // Example: put(k, 3) uses putInt, while put(k, 3.0) is a Double, falls to the last branch
        // and is stored as the text "3.0".
        if (value instanceof String) {
            String newValue = (String) value;
            editor.putString(key, newValue);
        } else if (value instanceof Integer) {
            Integer newValue = (Integer) value;
            editor.putInt(key, newValue);
        } else if (value instanceof Boolean) {
            Boolean newValue = (Boolean) value;
            editor.putBoolean(key, newValue);
        } else if (value instanceof Float) {
            Float newValue = (Float) value;
            editor.putFloat(key, newValue);
        } else if (value instanceof Long) {
            Long newValue = (Long) value;
            editor.putLong(key, newValue);
        } else if (value == null) {
            return;
        } else {
            editor.putString(key, value.toString());
        }
        EditorCompat.applyOrCommit(editor);
    }

    public static Object get(String key, Object defaultObject) {
        final SharedPreferences sp = ContextHolder.getContext().getSharedPreferences("mercantile_share_datas",
                Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            String defaultString = (String) defaultObject;
            // If the key holds a different type, SharedPreferences throws ClassCastException.
            return sp.getString(key, defaultString);
        } else if (defaultObject instanceof Integer) {
            Integer defaultInt = (Integer) defaultObject;
            return sp.getInt(key, defaultInt);
        } else if (defaultObject instanceof Boolean) {
            Boolean defaultBool = (Boolean) defaultObject;
            return sp.getBoolean(key, defaultBool);
        } else if (defaultObject instanceof Float) {
            Float defaultFloat = (Float) defaultObject;
            return sp.getFloat(key, defaultFloat);
        } else if (defaultObject instanceof Long) {
            Long defaultLong = (Long) defaultObject;
            return sp.getLong(key, defaultLong);
        } else {
            // A null or unsupported default, such as a Double, returns null without reading.
            return null;
        }
    }

    public static void remove(String key) {
        final SharedPreferences sp = ContextHolder.getContext().getSharedPreferences("mercantile_share_datas",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * Looks up apply once by reflection and caches it; commit is used only when the lookup found
     * nothing or invoking apply threw.
     */
    @SuppressWarnings("all")
    private static class EditorCompat {
        private static final Method applyMethod = lookupApply();

        @SuppressWarnings("unchecked")
        private static Method lookupApply() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                // ignore exception
            }

            // commit writes synchronously and its boolean result is ignored.
            editor.commit();
        }
    }
}
