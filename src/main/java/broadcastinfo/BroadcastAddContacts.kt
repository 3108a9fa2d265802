/*
 * Dialog-result callback for adding contacts to a broadcast. On confirmation it checks the feature
 * flag, turns the bundle's contact strings into jids, and builds an ADD_USER broadcast IQ for the
 * fragment's conversation. It sends that IQ with a BroadcastIqResultHandler, which acts on the
 * reply. On cancellation it only shows a toast, chosen by whether the own account's occupant is
 * still in the room.
 */
package broadcastinfo

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.call.bridge.FeatureFlags
import app.group.GroupOperation
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Handles dialog result for adding contacts to broadcast.
 */
class BroadcastAddContacts(
    private val fragment: BroadcastInfoFragment,
    private val args: Bundle
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // When the feature is off, a centred toast is shown only if the fragment is attached,
            // and nothing is sent.
            if (!FeatureFlags.isFeatureEnabled()) {
                val ctx = fragment.activity
                if (ctx != null) {
                    Toast.makeText(ctx, fragment.getString(R.string.feature_not_supported_for_social_version), Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                }
                return
            }

            // A missing "contacts" array gives an empty list, so the IQ is still sent with no
            // contacts.
            val contacts = args.getStringArray("contacts")
                ?.map { Jid.parse(it) } ?: emptyList()

            val conversation = fragment.conversation ?: return
            val packet = getService().mIqGenerator.doBroadcastOperation(conversation.jid, contacts.toMutableList(), GroupOperation.ADD_USER)
            getService().sendIqPacket(
                conversation.account,
                packet,
                BroadcastIqResultHandler(fragment, conversation, contacts)
            )
        } else {
            // Tell the user whether the own account is still in the room
            val conversation = fragment.conversation ?: return
            val mSelfJid = conversation.account?.jid?.asBareJid().toString()
            // The occupant jid is the conversation's bare jid, then "/", then the account's bare
            // jid.
            if (!conversation.mucOptions.isUserInRoom(Jid.parse(conversation.jid?.asBareJid().toString() + "/" + mSelfJid))) {
                Toast.makeText(fragment.activity, R.string.archived_chat, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(fragment.activity, R.string.removed_peer, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
