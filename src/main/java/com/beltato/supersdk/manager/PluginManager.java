/*
 * Creates channel plugin objects lazily by reflection from a key-to-class-name JSON map and caches
 * each one by key. init replaces the map and clears the cache, so instances made under an earlier
 * config are dropped.
 */
package com.beltato.supersdk.manager;

import com.beltato.supersdk.utils.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道插件管理：按配置中的类名反射创建插件
 * 1 IAuth, 2 ILogin, 3 IPay, 4 IOther, 5 IFloatView, 6 IGetInfo, 7 IApp
 */
public final class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private JSONObject pluginClasses = new JSONObject();
    private final Map<String, Object> plugins = new HashMap<String, Object>();

    public static PluginManager getInstance() {
        return instance;
    }

    public void init(JSONObject pluginClasses) {
        this.pluginClasses = pluginClasses;
        plugins.clear();
    }

    public Object getPlugin(String key) {
        Object plugin = plugins.get(key);
        String className = pluginClasses.optString(key);
        // A missing or empty class name yields null. A failed creation is logged and returns null
        // without caching, so the next call tries again.
        if (plugin == null && className.length() > 0) {
            try {
                plugin = Class.forName(className).newInstance();
                plugins.put(key, plugin);
            } catch (Exception e) {
                LogUtil.e("插件创建失败 " + key + ":" + className + " " + e);
            }
        }
        return plugin;
    }
}
