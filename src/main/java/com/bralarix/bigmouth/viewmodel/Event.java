package com.bralarix.bigmouth.viewmodel;

/**
 * One-shot wrapper for LiveData content: the content is handed out once, later calls get null.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
