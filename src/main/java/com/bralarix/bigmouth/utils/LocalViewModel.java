package com.bralarix.bigmouth.utils;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Retained store of live objects (players, timers, adapters, lists) kept across configuration
 * changes under String keys. Empty means a fresh start; a missing key reads as null.
 */
public class LocalViewModel extends ViewModel {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
