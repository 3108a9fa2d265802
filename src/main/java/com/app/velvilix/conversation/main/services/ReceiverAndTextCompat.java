/*
 * Two static helpers. The first registers a broadcast receiver on the service with
 * RECEIVER_NOT_EXPORTED, so broadcasts from other apps don't reach it. The second turns off text
 * justification on a React Native text view.
 */
package com.app.velvilix.conversation.main.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.Layout;

import com.facebook.react.views.text.ReactTextView;

public final class ReceiverAndTextCompat {
   public static void registerReceiverCompat(XmppConnectionService service, BroadcastReceiver receiver, IntentFilter filter) {
      service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
   }

   public static void disableJustification(ReactTextView textView) {
      textView.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
   }
}
