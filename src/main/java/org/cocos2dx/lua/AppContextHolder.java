package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The running game activity, filled by AppActivity.onCreate, for the static Lua bridges.
 */
public class AppContextHolder {
    public static Cocos2dxActivity activity;
    /**
     * Same activity as activity; AppActivity.onCreate sets both.
     */
    public static Cocos2dxActivity GLThread;
}
