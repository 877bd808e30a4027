/*
 * Base class for HTTP reply handlers that lets only the most recently created handler of each name
 * act on its reply; older handlers of that name see checkNewest return false.
 */
package com.beltato.supersdk.control;

import com.beltato.supersdk.utils.net.NetUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * http 返回处理基类：同一类请求只处理最新一次的返回
 */
public abstract class BaseHttpHandler implements NetUtil.HttpCallback {
    private static final Map<String, String> latestTags = new HashMap<String, String>();
    private final String name;
    protected final String nowTag;

    protected BaseHttpHandler(String name) {
        this.name = name;
        this.nowTag = UUID.randomUUID().toString();
        // Creating a handler replaces its name's tag: if check A is created and then check B, A's
        // checkNewest becomes false.
        latestTags.put(name, nowTag);
    }

    /**
     * 是否仍为最新的请求
     */
    protected boolean checkNewest() {
        return nowTag.equals(latestTags.get(name));
    }
}
