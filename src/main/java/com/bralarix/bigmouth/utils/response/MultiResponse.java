package com.bralarix.bigmouth.utils.response;

import java.util.List;

/**
 * The envelope with a JSON array in "data".
 */
public class MultiResponse<T> extends Response {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
