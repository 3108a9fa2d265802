/*
 * Turns a telephony display-info change into a network type for NetworkStateMonitor. Override
 * types 3, 4 and 5 dispatch 10; anything else dispatches 5.
 */
package net.ixrino;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateMonitor monitor;

    public DisplayInfoCallback(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        boolean nr;
        switch (telephonyDisplayInfo.getOverrideNetworkType()) {
            case 3:
            case 4:
            case 5:
                nr = true;
                break;
            default:
                nr = false;
                break;
        }
        // Dispatching the type already stored has no effect, because dispatchNetworkType drops
        // unchanged values.
        NetworkStateMonitor.dispatchNetworkType(this.monitor, nr ? 10 : 5);
    }
}
