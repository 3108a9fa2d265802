package com.app.velvilix.conversation.main.services;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.facebook.react.views.text.ReactTextView;

/**
 * Static wrappers around platform calls that take extra arguments or flags.
 */
public final class ReceiverAndTextCompat {
   /**
    * The flag keeps the receiver from getting broadcasts sent by other apps.
    */
   public static void registerReceiverCompat(XmppConnectionService service, BroadcastReceiver receiver, IntentFilter filter) {
      // 4 is Context.RECEIVER_NOT_EXPORTED
      service.registerReceiver(receiver, filter, 4);
   }

   /**
    * Forces plain, unjustified layout on the given text view.
    */
   public static void disableJustification(ReactTextView textView) {
      // 0 is Layout.JUSTIFICATION_MODE_NONE
      textView.setJustificationMode(0);
   }
}
