package com.bralarix.bigmouth.utils.response;

/**
 * The envelope with one object (or a string or number) in "data".
 */
public class SingleResponse<T> extends Response {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
