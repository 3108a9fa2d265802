/*
 * Click listener used by two screens, picked by the fragment flag. With 0 it opens the subscriber
 * screen for the current conversation, passing its uuid, its group_link attribute and
 * is_from_channel set to true. This happens only when the first account of the connection service
 * is online; otherwise a network error toast shows. Any other flag toggles full screen on the
 * player view.
 */
package app.channel.subscribers

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import app.youtube.player.VelvilixYouTubePlayerView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import app.ui.binding.SubscribersBinding

/**
 * The type of player depends on fragment: 0 means a SubscribersFragment, anything else a
 * VelvilixYouTubePlayerView. A mismatch throws ClassCastException.
 */
class SubscribeClickListener(
    private val player: Any,
    private val fragment: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (fragment) {
            0 -> {
                val modFragment = player as SubscribersFragment

                // A null service, account list or status yields null, which is not ONLINE, so the
                // error toast is shown.
                if (XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)?.status != Account.State.ONLINE) {
                    Toast.makeText(
                        modFragment.activity,
                        R.string.toast_network_error,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // With no current conversation both strings are null and are stored as null in
                    // the bundle.
                    val bundle = Bundle().apply {
                        putString(
                            "extra_conversation",
                            VelvilixApp.getInstance().currentConversation?.uuid
                        )
                        putString("link", VelvilixApp.getInstance().currentConversation?.getAttribute("group_link"))
                        putBoolean("is_from_channel", true)
                    }
                    Navigation.findNavController((modFragment.viewDataBinding as SubscribersBinding).root).navigate(
                        R.id.subscriberFragment,
                        bundle,
                        null,
                        null
                    )
                }
            }

            else -> {
                (player as VelvilixYouTubePlayerView).toggleFullScreen()
            }
        }
    }
}
