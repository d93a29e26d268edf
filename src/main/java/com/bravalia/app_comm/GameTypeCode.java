/*
 * Holds the integer game type code that GameChannelCode compares against.
 */
package com.bravalia.app_comm;

public class GameTypeCode {
    /**
     * Not final, so any assignment to it changes which input GameChannelCode treats as a match.
     */
    public static int Game_3100001 = 1;
}
