package com.renmevo.engine.bridge.socketio.temporary;

/**
 * StringHelper under the name the pay page uses.
 */
public class StringUtils extends StringHelper {
}
