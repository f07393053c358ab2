package com.example.administrator.alarmpanel.net;

/**
 * GET sends the params in the query, POST as a form.
 */
public enum RequestMethod {
    GET,
    POST
}
