/*
 * Generic response envelope: a code, a message and a typed payload, exposed through getters only,
 * with no setters.
 */
package com.galsavex.network.beans;

/**
 * The server's answer: code 200 is success.
 */
public class BaseResponse<D> {
    private int code;
    private String message;
    private D data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public D getData() {
        return data;
    }
}
