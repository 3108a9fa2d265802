/*
 * Dialog callback for the positive button. It sets the chosen subscriber's affiliation in the
 * current conversation to "none", passing the toast_modif_msg1 message and the fragment along.
 * Dismissal and the other buttons do nothing.
 */
package app.channel.subscribers

import app.call.bridge.DialogManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.channelSubscriberAffiliationChange
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import subscriber.Subscriber as ContactItem
import com.app.velvilix.conversation.main.xmpp.Jid

class SubscriberActionDialogListener(
    private val fragment: SubscribersFragment,
    private val contact: ContactItem
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        val conversation = VelvilixApp.getInstance().currentConversation
        // Nothing happens when there is no current conversation or the subscriber has no jid.
        // StringUtils.addDomain adds the domain to the jid before Jid.of parses it, and only the
        // bare form is passed on.
        conversation?.let { conv ->
            contact.jid?.let { bareJid ->
                Jid.of(StringUtils.addDomain(bareJid)).asBareJid().let { jid ->
                    channelSubscriberAffiliationChange(
                        conv,
                        jid,
                        contact.displayName,
                        contact.mobile,
                        R.string.toast_modif_msg1,
                        "none",
                        fragment
                    )
                }
            }
        }
    }

    override fun onDialogDismissed() {
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }
}
