package com.yy.leopard.http;

/**
 * Status codes of the server's answers (BaseResponse.getStatus()).
 */
public enum SystemStatus {
    SUCCESS(0);

    private final int code;

    SystemStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
