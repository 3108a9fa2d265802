/*
 * Handles the confirm-or-dismiss result from an add-members prompt on the channel info screen. On
 * confirmation it either shows a centred short toast, when the feature flag reports unavailable,
 * or copies the prompt's bundle into an Intent and passes it to the hosting ChatActivity. On
 * dismissal it builds the user's occupant JID in the room and picks one of two toasts based on
 * room membership.
 */
package app.channelinfo.tasks

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.call.bridge.FeatureFlags
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * When [isConfirmed], forwards the contact extras from [bundle] to
 * [ChatActivity.addMembers]; otherwise shows a toast that depends on
 * whether the current user is still in the room.
 */
class AddMembersHandler(
    private val fragment: ChannelInfoFragment,
    private val bundle: Bundle,
) : Function1<Boolean, Unit> {

    override operator fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            // The flag check comes first, so nothing is forwarded while the feature is
            // unavailable, and the toast is skipped if the fragment is detached.
            if (!FeatureFlags.isAvailable()) {
                val activity = fragment.activity
                if (activity != null) {
                    val message: String = fragment.getString(2132084155)
                    val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                return
            }
            // Each extra is copied explicitly, so the missing keys get defaults:
            // "extra_select_multiple" falls back to false and "finish" to true.
            val intent = Intent()
            bundle.getStringArray("contacts")?.toCollection(ArrayList<String>())
            intent.putExtra("contacts", bundle.getStringArray("contacts"))
            intent.putExtra("extra_conversation", bundle.getString("extra_conversation"))
            intent.putExtra("extra_select_multiple", bundle.getBoolean("extra_select_multiple", false))
            intent.putExtra("finish", bundle.getBoolean("finish", true))
            (fragment.activity as ChatActivity).addMembers(intent)
            return
        }

        // With no conversation attached to the fragment, dismissal shows nothing.
        val conversation: Conversation? = fragment.conversation
        if (conversation != null) {
            val account: Account? = conversation.account
            val userJid: String = account?.jid?.asBareJid().toString()
            val mucOptions: MucOptions = conversation.mucOptions
            val roomJid: Jid? = conversation.jid
            // The occupant JID is the room's bare JID plus "/" and the user's bare JID, e.g. room
            // r@conf and user u@host give r@conf/u@host.
            val jid: Jid = Jid.fromString("${roomJid?.asBareJid()}/$userJid")
            if (!mucOptions.isUserInRoom(jid)) {
                Toast.makeText(fragment.activity,
                    2132084971,
                    Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(fragment.activity,
                    2132084601,
                    Toast.LENGTH_SHORT).show()
            }
        }
    }
}
