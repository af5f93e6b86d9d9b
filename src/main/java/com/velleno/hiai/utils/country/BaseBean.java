package com.velleno.hiai.utils.country;

/**
 * The server's reply envelope {"code":..,"data":..,"error":..} with a typed data part.
 */
public class BaseBean<T> {
    private int code;
    private T data;
    private String error;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
