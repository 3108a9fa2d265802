/*
 * Runs the action picked from a subscriber's action sheet by matching the tapped label against
 * localized strings. The labels in sheetItems must come from the same string resources, or no
 * branch matches and the tap does nothing. Making or removing an admin turns the subscriber's jid
 * into a bare Jid with the domain added, then passes the current conversation, the display name
 * (empty when null), the mobile number, the title resource and the target affiliation to
 * channelSubscriberAffiliationChange. Removing only opens a confirmation dialog. Both affiliation
 * branches skip silently when no conversation is current or the subscriber has no jid.
 */
package app.channel.subscribers

import app.call.bridge.DialogManager
import app.util4.ignoreStringCompanion
import subscriber.Subscriber as ContactItem
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.channelSubscriberAffiliationChange
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import com.app.velvilix.conversation.main.xmpp.Jid

class SubscriberActionListener(val fragment: SubscribersFragment, val sheetItems: Array<String>, val item: ContactItem) : DialogManager.AlertItemClickListener {
    override fun onItemClicked(index: Int) {
        // An index outside sheetItems throws ArrayIndexOutOfBoundsException.
        val title = sheetItems[index]
        when (title) {
            // This branch asks for the "owner" affiliation for the subscriber.
            fragment.resources.getString(R.string.title_make_admin) -> {
                val conversation = VelvilixApp.getInstance().currentConversation
                if (conversation != null) {
                    val jid = item.jid
                    if (jid != null) {
                        // asBareJid drops any resource part, so the change targets the bare
                        // address built by addDomain.
                        val admin: Jid = Jid.of(StringUtils.addDomain(jid)).asBareJid()
                        channelSubscriberAffiliationChange(conversation,
                                admin, item.displayName ?: "",
                                item.mobile, R.string.title_make_admin, "owner", fragment)
                    }
                }
            }
            // The dialog gets an empty title, and SubscriberActionDialogListener receives the
            // subscriber so it can act on confirmation.
            fragment.resources.getString(R.string.title_remove) -> {
                // confirmation dialog; the positive action removes the subscriber
                fragment.dialogManager.showAlert(fragment.requireContext(), String.ignoreStringCompanion(),
                        fragment.requireContext().getString(2132083052),
                        positiveText = fragment.requireContext().getString(R.string.action_remove),
                        listener = SubscriberActionDialogListener(fragment, item), cancelable = true)
            }
            // This branch moves the subscriber back to the "member" affiliation, using the same
            // steps as the admin branch.
            fragment.resources.getString(R.string.title_remove_admin) -> {
                val conversation = VelvilixApp.getInstance().currentConversation
                if (conversation != null) {
                    val jid = item.jid
                    if (jid != null) {
                        val admin: Jid = Jid.of(StringUtils.addDomain(jid)).asBareJid()
                        channelSubscriberAffiliationChange(conversation, admin, item.displayName ?: "",
                                item.mobile, R.string.title_remove_admin, "member", fragment)
                    }
                }
            }
        }
    }


}
