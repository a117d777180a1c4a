package com.cytedor.train.util.network;

/**
 * The server's reply envelope as Retrofit's Gson converter reads it: status 1 ok, 2 failure,
 * 3 not logged in; the data in obj.
 */
public class BaseResponse<T> {

    private int status;

    private T obj;

    public int getStatus() {
        return status;
    }

    public T getObj() {
        return obj;
    }
}
