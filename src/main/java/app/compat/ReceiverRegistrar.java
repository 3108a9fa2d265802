package app.compat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a receiver that is exported to other apps.
 */
public final class ReceiverRegistrar {

    /**
     * Registers with RECEIVER_EXPORTED, so broadcasts from other apps matching the filter reach
     * this receiver.
     */
    public static void registerExportedReceiver(Activity activity, BroadcastReceiver rec, IntentFilter filter) {
        activity.registerReceiver(rec, filter, Context.RECEIVER_EXPORTED);
    }
}
