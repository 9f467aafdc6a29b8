package com.renmevo.engine.core.http.request.callback;

/**
 * Callback of an engine request that hands back the raw response body: onEngineSucc gets the
 * body text, whether it came from the cache, and the message; onEngineFail the error code and
 * the message to show.
 */
public interface EngineHttpCallback {

    void onEngineSucc(String response, boolean isCache, String message);

    void onEngineFail(int errorCode, String showMsg);
}
