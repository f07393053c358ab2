package com.example.administrator.alarmpanel.net;

/**
 * Why a request gave no model: no connection, a status other than 2xx (code is that status), or a
 * body that could not be read as the model (code -1 for the other two).
 */
public class ErrorResponse {

    private int code;
    private String message;
    private String url;

    public ErrorResponse(int code, String message, String url) {
        this.code = code;
        this.message = message;
        this.url = url;
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + code + ", message='" + message + "', url='" + url + "'}";
    }
}
