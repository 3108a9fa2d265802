/*
 * Broadcast receiver whose onReceive runs in native code, with a static listener slot.
 */
package velvilix.youtube.player.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import velvilix.Loader

class ConnectivityReceiver : BroadcastReceiver() {

    interface ConnectivityListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        @JvmField
        var listener: ConnectivityListener? = null

        /**
         * The library loads when the companion initializes, before any instance handles a
         * broadcast.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(1602306885)
        }
    }

    override external fun onReceive(context: Context?, intent: Intent?)
}
