/*
 * Turns Android connectivity callbacks into a cold Flow of booleans that are true while at least
 * one network with internet capability is available. Each collector registers its own callback and
 * receives the current state first. It then receives an update on every network gain or loss. The
 * callback is unregistered when collection ends.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.di.GeneratedApplication
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Collections

class NetworkConnectivityFlow(private val context: GeneratedApplication) {

    fun connectivityFlow(): Flow<Boolean> = callbackFlow {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Tracks every available network so that losing one while another remains still reports
        // true. The set is synchronized because callbacks arrive on a system thread.
        val networks = Collections.synchronizedSet(mutableSetOf<Network>())

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networks.add(network)
                trySend(true)
            }

            override fun onLost(network: Network) {
                networks.remove(network)
                // Emits false only after the last tracked network is gone.
                trySend(networks.isNotEmpty())
            }
        }

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )

        // Emit the initial connectivity state
        val activeNetwork = connectivityManager.activeNetwork
        // No active network, or no capabilities for it, counts as disconnected.
        val isConnected = activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
        trySend(isConnected)

        // Keeps the flow open until the collector cancels, then removes the callback so it does
        // not outlive collection.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
