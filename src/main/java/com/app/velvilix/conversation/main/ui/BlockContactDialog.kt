/*
 * Builds and shows a confirmation dialog that blocks or unblocks a contact or a whole domain.
 * getTitleAndResource picks a title resource id and a message string from the shape of the jid and
 * the current blocked state. show passes these to the activity's dialog manager along with a Block
 * or Unblock button label. The positive button sends the matching request through the activity's
 * connection service.
 */
package com.app.velvilix.conversation.main.ui

import android.util.Pair
import android.widget.Toast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Blockable
import com.app.velvilix.conversation.main.entities.Conversation
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.xmpp.Jid

object BlockContactDialog {
    /**
     * Returns the title as a resource id and the message already resolved to a string, which show
     * then shows. For a full jid with a resource, it uses the plain block or unblock texts. A null
     * blockable gets the domain-block string as both title and message.
     */
    private fun getTitleAndResource(
        activity: XmppActivity,
        blockable: Blockable?,
        accountIsBlocked: Boolean
    ): Pair<Int, String> {
        if (blockable == null) {
            return Pair(R.string.block_domain, activity.getString(R.string.block_domain))
        }
        val jid = blockable.getJid()
        return if (jid.isFullJid()) {
            val title: Int = if (accountIsBlocked) R.string.blocked else R.string.block_contact
            val message: String = activity.getString(
                if (accountIsBlocked) R.string.action_unblock
                else R.string.action_block
            )
            Pair(title, message)
        } else if (jid.local != null && !blockable.account.isBlocked(
                Jid.ofDomain(jid.domain)
            )) {
            // Reached for a jid with a local part, such as user@host, whose domain the account has
            // not blocked as a whole. When not yet blocked, a Conversation marked isWithStranger
            // gets its own not-in-contact-book message.
            val title: Int = if (accountIsBlocked) R.string.blocked else R.string.block_contact
            val message: String = activity.getString(
                if (accountIsBlocked) R.string.action_unblock_contact
                else if (blockable is Conversation && blockable.isWithStranger) R.string.action_block_not_in_contact_book
                else R.string.action_block_contact
            )
            Pair(title, message)
        } else {
            // Reached for domain-only jids, and also for user jids whose domain is already
            // blocked, so the dialog offers the domain-level action instead.
            val title: Int = if (accountIsBlocked) R.string.unblock_domain else R.string.block_domain_title
            val message: String = activity.getString(
                if (accountIsBlocked) R.string.action_unblock_domain
                else R.string.action_block_domain
            )
            Pair(title, message)
        }
    }

    fun show(activity: XmppActivity?, blockable: Blockable?) {
        if (activity != null && blockable != null) {
            // Read once here to pick the texts. The button label and the click handler read
            // isBlocked again from the blockable.
            val accountIsBlocked = blockable.isBlocked
            val titleAndResource: Pair<Int, String> = getTitleAndResource(
                activity,
                blockable,
                accountIsBlocked
            )
            val title = titleAndResource.first
            val message = titleAndResource.second
            activity.dialog.showDialog(activity, message, activity.getString(title),  if (blockable.isBlocked) {
                activity.getString(R.string.unblock)
            } else {
                activity.getString(R.string.block)
            },  activity.getString(R.string.cancel),
            object: DialogManager.DialogButtonListener {
                override fun onDialogDismissed() {}
                override fun onNegativeButtonClicked() {}
                override fun onNeutralButtonClicked() {}
                override fun onPositiveButtonClicked() {
                    // The state is checked again at click time. With no connection service, the
                    // click does nothing. The toast appears only when sendBlockRequest returns
                    // true; unblocking shows no toast.
                    val xmppConnectionService = XmppActivity.xmppConnectionService
                    if (xmppConnectionService != null && blockable.isBlocked) {
                        xmppConnectionService.sendUnblockRequest(blockable)
                    } else if (xmppConnectionService != null
                        && xmppConnectionService.sendBlockRequest(blockable, false)
                    ) {
                        Toast.makeText(
                            activity,
                            R.string.contact_blocked,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            )
        }
    }
}
