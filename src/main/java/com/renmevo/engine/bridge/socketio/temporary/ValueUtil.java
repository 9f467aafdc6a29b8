package com.renmevo.engine.bridge.socketio.temporary;

/**
 * Conversions of loosely typed values (e.g. meta-data read from a Bundle).
 */
public class ValueUtil {

    /**
     * The value's text (a number 123 gives "123"); null stays null.
     */
    public static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
