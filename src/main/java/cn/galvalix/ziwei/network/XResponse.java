/*
 * Holds a parsed reply whose fields are filled by parsing, not by setters. code starts at -1, so a
 * reply without a code never reads as success.
 */
package cn.galvalix.ziwei.network;

import java.io.Serializable;

/**
 * A reply of the app's newer services: {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public class XResponse<T> implements Serializable {

    private int code = -1;
    private String msg;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The reply's message; services that answer with "message" instead of "msg" fill it. */
    public String getMessage() {
        // Prefers message and falls back to msg, so either spelling yields text; when both are
        // missing the result is null.
        return message != null ? message : msg;
    }

    public T getData() {
        return data;
    }
}
