package com.veldevio.shoppingguide.model.response;

/** The API's answer: status 0 with its data, or another status. */
public class ApiResponse<T> {

    private int status;
    /**
     * data can be null even with status 0, so callers check both.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
