/*
 * Reacts to network changes for a signaling socket. A newly available network requests an
 * immediate reconnect, and a lost network clears web call state.
 */
package app.contactsync

import android.net.ConnectivityManager
import android.net.Network
import com.app.velvilix.conversation.main.calling.WebCallHandler

class NetworkChangeCallback(private val connection: SignalingSocketClient) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        connection.reconnectAfterDelay(0,"R")
    }

    override fun onLost(network: Network) {
        // Clear web call data when the network is lost
        WebCallHandler.clearWebCall()
    }
}
