package com.lanlera.client.model;

/**
 * Stand-in for the framework's request envelope.
 */
public class Request<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
