/*
 * Broadcast receiver whose onReceive is native; the companion initialiser loads the velvilix
 * library and calls Loader.l when the class is initialised, before any onReceive can run. It also
 * holds a conversation fragment and a connectivity-change listener interface.
 */
package app.youtube.player.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.app.velvilix.conversation.main.ui.conversation.ConversationActiveCommonFragment

import velvilix.Loader

class ConnectivityReceiver : BroadcastReceiver() {
    @JvmField
    var conversationFragment: ConversationActiveCommonFragment? = null
    external override fun onReceive(context: Context?, intent: Intent?)
    interface NetworkListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        init {
            System.loadLibrary("velvilix")
            Loader.l(984896681)
        }
    }
}
