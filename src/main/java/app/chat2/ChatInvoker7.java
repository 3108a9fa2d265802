/*
 * No-argument function tied to a ChatActivity; invoke is native, so its behaviour and return value
 * are not defined in Java.
 */
package app.chat2;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ChatInvoker7 implements Function0 {
    public final ChatActivity activity;

    public ChatInvoker7(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(476733510);
    }
}
