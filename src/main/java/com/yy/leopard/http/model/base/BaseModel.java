package com.yy.leopard.http.model.base;

/**
 * A raw answer whose payload is kept as JSON text: code 0 is success and data holds the payload to
 * be parsed by the caller.
 */
public class BaseModel {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
