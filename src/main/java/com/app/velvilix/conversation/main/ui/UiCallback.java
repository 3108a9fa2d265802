package com.app.velvilix.conversation.main.ui;

import android.app.PendingIntent;

/**
 * Result of an operation the service runs for a screen: success, an error with a string resource
 * id, or a pending intent the user must act on first.
 */
public interface UiCallback<T> {
    void success(T object);

    void error(int errorCode, T object);

    void userInputRequired(PendingIntent pi, T object);
}
