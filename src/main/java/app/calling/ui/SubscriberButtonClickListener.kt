package app.calling.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.ui.binding.SubscribersBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

/**
 * Click listener that works in two modes. Action 0 toggles screen sharing on an AudioCallFragment.
 * Any other value opens the contact picker from a SubscribersFragment for the current
 * conversation, asking for channel subscribers with the invite-via-link option hidden. The
 * fragment casts are unchecked, so a fragment that does not match the action throws.
 */
class SubscriberButtonClickListener(private val fragment:BaseFragment<*>,private val action:Int):View.OnClickListener{

    override fun onClick(view: View?) {

        when(action){
            0->{

                (fragment as AudioCallFragment).apply {

                    toggleScreenShare()

                }
            }
            else->{

                // If there is no current conversation, nothing happens, and the
                // SubscribersFragment cast is never reached.
                VelvilixApp.getInstance().currentConversation?.let { conversation ->

                    (fragment as SubscribersFragment).apply {

                        val args = Bundle().apply {
                            putString("extra_conversation", conversation.uuid)
                            // The request type and the hide flag tell the select contacts
                            // destination to work in channel-subscriber mode without the invite
                            // link.
                            putString("channel_subscriber_request_type", "channel_subscriber_request")
                            putBoolean("hide_invite_via_link", true)
                        }
                        (viewDataBinding as SubscribersBinding).let {
                            Navigation.findNavController(it.root)
                                .navigate(R.id.selectContactsFragment, args, null, null)
                        }

                    }

                }

            }
        }

    }

}
