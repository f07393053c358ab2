package com.example.administrator.alarmpanel.base;

/**
 * The part of every reply: code (0 done, 1 nothing found, 2 refused with a reason, 3 not logged
 * in) and message, the text for the user.
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
