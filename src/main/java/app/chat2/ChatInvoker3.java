/*
 * One-argument function capturing a ChatActivity and an Intent; invoke is native, so how the
 * argument and the captured intent are used is not visible in Java.
 */
package app.chat2;

import android.content.Intent;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ChatInvoker3 implements Function1 {
    public final ChatActivity activity;
    public final Intent intent;

    public ChatInvoker3(ChatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public native Object invoke(Object l);

    /**
     * Loads the native implementation of this class.
     */
    static {
        Loader.l(2071655);
    }
}
