/*
 * No-argument function holding a ChatActivity; invoke is declared native, so its work and return
 * value come from outside Java.
 */
package app.chat2;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ChatInvoker1 implements Function0 {
    public final ChatActivity activity;

    public ChatInvoker1(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(2037571227);
    }
}
