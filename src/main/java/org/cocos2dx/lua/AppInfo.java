package org.cocos2dx.lua;

/**
 * Lua function ids that Java calls back.
 */
public class AppInfo {
    /**
     * Receives the location from LocationUtil.fetchLocation.
     */
    public static int GameDataManager_permission_FunId;

    /**
     * Called from Lua before it asks for the location.
     */
    public static void setGameDataManager_permission_FunId(int funId) {
        // One id is kept; each call replaces the one before.
        GameDataManager_permission_FunId = funId;
    }
}
