/*
 * Registers a broadcast receiver with RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts
 * to it. The flag needs API 33 or later.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
