package com.bralarix.bigmouth.comm;

/**
 * Result of an asynchronous repository call.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(Exception e);
}
