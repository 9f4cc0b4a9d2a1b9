/*
 * Typed accessors over SharedPrefs for app-level settings: the chosen environment, plain strings,
 * a log switch, a Gson-serialized city list, the channel and one-shot dialog flags. Each getter
 * passes a default whose runtime type picks the SharedPrefs read path, so a key must always be
 * read with the same type it was written with.
 */
package com.ixvaza.agent.component.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.base.SharedPrefs;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.component.util.PermissionUtils;
import com.ixvaza.agent.uikit.widget.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class AppSettings extends SharedPrefs {
    public static void setEnvironment(NetConfig.Environment environment) {
        // Only persists the enum name; NetConfig.setEnvironment is not called here, so baseUrl is
        // unchanged until that method runs.
        put("current_env", environment.name());
    }

    public static NetConfig.Environment getEnvironment() {
        // The stored name is matched against every enum constant; a missing key or a name that
        // matches none falls through to NetConfig.environment.
        String envName = (String) get("current_env", "");
        if (envName != null) {
            for (NetConfig.Environment env : NetConfig.Environment.values()) {
                if (env.name().equals(envName)) {
                    return env;
                }
            }
        }

        return NetConfig.environment;
    }

    public static String getString(String name) {
        return (String) get(name, "");
    }

    public static String getString(String name, String defaultValue) {
        return (String) get(name, defaultValue);
    }

    public static void putString(String name, String value) {
        put(name, value);
    }

    public static void saveCityList(List<CityBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        put("basics_city_datas", json);
    }

    public static void setLogOpen(boolean flag) {
        put("is_open_log", flag);
    }

    public static boolean isLogOpen() {
        return (boolean) get("is_open_log", false);
    }


    public static ArrayList<CityBean> getCityList() {
        String cityListStr = (String) get("basics_city_datas", "");
        // A missing or empty stored string returns a new empty list rather than null.
        if (CollectionUtils.isEmpty((Object) cityListStr)) {
            return new ArrayList<CityBean>();
        }
        Gson gson = new Gson();
        List<CityBean> list = gson.fromJson(cityListStr, new TypeToken<List<CityBean>>() {
        }.getType());
        return (ArrayList<CityBean>) list;
    }

    public static String getChannel() {
        String appChannel = AppConfig.AppInfo.appChannel;
        if (TextUtils.isEmpty(appChannel)) {
            // With no configured channel, the stored "channel" value wins, and only if it is
            // absent is PermissionUtils.getChannel's result returned; ContextHolder must already
            // be initialized or getContext throws.
            return (String) get("channel", PermissionUtils.getChannel(ContextHolder.getContext()));
        }
        return appChannel;
    }

    public static boolean isPolicyShown() {
        return (boolean) get("policy_dialog", false);
    }

    public static void setPolicyShown() {
        // One-way flag: no setter here clears it, so isPolicyShown stays true afterwards.
        put("policy_dialog", true);
    }

    public static boolean isPropertyHinted() {
        return (boolean) get("property_is_hint", false);
    }

    public static void setPropertyHinted() {
        put("property_is_hint", true);
    }
}
