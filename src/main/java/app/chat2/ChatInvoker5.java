/*
 * One-argument function capturing a ChatActivity and a ChatInvoker4; invoke is native, so whether
 * and how the held invoker gets called is decided outside Java.
 */
package app.chat2;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ChatInvoker5 implements Function1 {
    public final ChatActivity activity;
    public final ChatInvoker4 invoker;

    public ChatInvoker5(ChatActivity activity, ChatInvoker4 invoker) {
        this.activity = activity;
        this.invoker = invoker;
    }

    @Override
    public native Object invoke(Object l);

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(-1271577358);
    }
}
