/*
 * Registers a broadcast receiver on a ChatActivity with Context.RECEIVER_NOT_EXPORTED, so other
 * apps cannot deliver broadcasts to it. This three-argument overload needs Android API 26 or
 * higher.
 */
package com.app.velvilix.conversation.schedulemessage.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.app.velvilix.ui.chat.activity.ChatActivity;

public final class ReceiverRegistration {
    public static void registerReceiver(ChatActivity chatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        chatActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
