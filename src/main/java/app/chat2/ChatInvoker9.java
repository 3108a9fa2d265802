/*
 * No-argument function capturing a Fragment and a ChatActivity; invoke is native, so how these two
 * references are used and what is returned is decided outside Java.
 */
package app.chat2;

import androidx.fragment.app.Fragment;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ChatInvoker9 implements Function0 {
    public final Fragment fragment;
    public final ChatActivity activity;

    public ChatInvoker9(Fragment fragment, ChatActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(1606311427);
    }
}
