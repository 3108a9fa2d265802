/*
 * Click listener bound to a ChatActivity; onClick is native, so what a click does is decided
 * outside the Java code.
 */
package app.chat2;

import android.view.View;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(-796831732);
    }
}
