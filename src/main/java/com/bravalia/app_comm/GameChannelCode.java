/*
 * Maps a game type to its channel config string, with 2100001 as the default.
 */
package com.bravalia.app_comm;

public class GameChannelCode {
    public static String getChannelConfig(int gameType) {
        // Only a value equal to Game_3100001 (initialized to 1) selects 3100001; every other
        // value, including 0 or negatives, falls through to the default.
        if (gameType == GameTypeCode.Game_3100001) {
            return "3100001";
        }
        return "2100001";
    }
}
