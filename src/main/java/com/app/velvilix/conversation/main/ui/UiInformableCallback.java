package com.app.velvilix.conversation.main.ui;

/**
 * A UiCallback that also receives progress text while the operation runs.
 */
public interface UiInformableCallback<T> extends UiCallback<T> {
    void inform(String text);
}
