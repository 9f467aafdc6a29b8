package com.renmevo.engine.bridge.socketio.temporary;

/**
 * String checks.
 */
public class StringHelper {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
