package com.velleno.hiai.model;

/**
 * An error answer of the web pages: code and message.
 */
public class ErrorInfo {
    public String code;
    public String msg;
}
