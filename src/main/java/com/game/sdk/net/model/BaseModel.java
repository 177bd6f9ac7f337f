package com.game.sdk.net.model;

/**
 * Every server answer: {"code":200,"msg":"...","data":...}. Code 200 is success.
 */
public class BaseModel<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
