/*
 * Connectivity callback that shows a long toast with the network-unavailable string whenever a
 * tracked network is lost.
 */
package io.talbevo.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.widget.Toast

class NetworkLossListener(private val context: Context) : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) {
        ToastHelper.makeToast(
            context,
            context.getString(R.string.uq_error_network_unavailable),
            Toast.LENGTH_LONG
        )
    }

    /**
     * Called when a requested network never becomes available; shows the same message as onLost.
     */
    override fun onUnavailable() {
        ToastHelper.makeToast(
            context,
            context.getString(R.string.uq_error_network_unavailable),
            Toast.LENGTH_LONG
        )
    }
}
