/*
 * Adds one int setting, assistantConfig, to BaseResponse; callers read the request's status from
 * the base class and the setting from here.
 */
package com.yy.leopard.business.main.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /app/assistantConfig.
 */
public class AssistantConfigResponse extends BaseResponse implements Serializable {
    private int assistantConfig;

    public int getAssistantConfig() {
        return assistantConfig;
    }

    public void setAssistantConfig(int assistantConfig) {
        this.assistantConfig = assistantConfig;
    }
}
