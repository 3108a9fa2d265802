/*
 * Activity-result callback that holds a ChatActivity; onActivityResult is native, so how each
 * result is handled is not decided in Java.
 */
package app.chat2;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

import androidx.activity.result.ActivityResultCallback;

/**
 * Chat activity callback.
 */
public final class ChatCallback implements ActivityResultCallback {
    public final ChatActivity activity;

    public ChatCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onActivityResult(final Object o);

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(-1013059952);
    }
}
