package com.veldevio.shoppingguide.model.response;

import java.util.List;

/**
 * Answer of the search word routes (hot words, categories, related words).
 */
public class ResponseSearchWords {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
