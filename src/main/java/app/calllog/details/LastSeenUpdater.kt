/*
 * Sets the status line under the contact name, testing cases in a fixed order. A blocked contact
 * gets the blocked banner. An entry in the account's blocked-by list, a non-zero position or a
 * disabled feature flag hides the line. Otherwise the XMPP service's last-activity and
 * online-activity settings choose between last-seen text, "online" and nothing. The last-seen text
 * is refreshed once after ten seconds by a job kept in the fragment's dispatcher field.
 */
package app.calllog.details

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.call.bridge.FeatureFlags
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment
import app.config3.CommunicationUrlHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runnable that determines the status subtext under the contact name:
 * blocked banner / last seen / online / hidden.
 */
internal class LastSeenUpdater(
    private val contact: Contact,
    private val fragment: CallLogDetailsFragment,
    private val position: Int
) : Runnable {

    override fun run() {
        val contact = contact
        val fragment = fragment

        if (contact.isBlocked) {
            fragment.updateBlockedBanner(true)
            return
        }

        // JIDs are compared as bare-JID strings; with no account the list is empty and this check
        // never matches.
        val blockedList =
            AccountUtils.getAccountOrNull()?.blockBylist?.map { it.asBareJid().toString() } ?: emptyList()

        if (blockedList.contains(contact.jid?.asBareJid().toString())) {
            fragment.viewDataBinding.statusTextView.hideView()
            return
        }

        // Only the entry at position 0 gets a status; the others always hide it.
        if (position != 0 || !FeatureFlags.isEnabled()) {
            fragment.viewDataBinding.statusTextView.hideView()
            return
        }

        // This is a case-sensitive substring test of the contact's domain.
        val isCommunicationDomain = contact.jid.domain.contains(CommunicationUrlHolder.ConversationInfo.domain, false)
        val contactConversation = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
            contact.account, contact.jid, true, 0, true,
            isCommunicationDomain
        )

        if (contactConversation != null && !contactConversation.isAccountDeleted) {
            val contactInActive = contactConversation.contact
            // A lastseen of 0 means no time is known, so the service is asked for it. This run
            // does not wait for the answer; the text below uses contact.lastseen as it stands now.
            if (contactInActive?.isActive == false && contactInActive.lastseen == 0L &&
                XmppConnectionService.xmppConnectionServiceRef?.broadcastLastActivity() == true) {
                XmppConnectionService.xmppConnectionServiceRef?.setLastSeenStatus(contactInActive.jid.asBareJid())
            }
        }

        // A deleted account hides the line, but only after any last-seen request above has been
        // sent.
        if (contactConversation?.isAccountDeleted == true) {
            fragment.viewDataBinding.statusTextView.hideView()
            return
        }

        if (XmppConnectionService.xmppConnectionServiceRef?.broadcastLastActivity() == true &&
            contact.lastseen > 0
        ) {
            with(fragment) {
                viewDataBinding.statusTextView.visibility = View.VISIBLE
                viewDataBinding.statusTextView.text = UIHelper.lastseen(requireContext(), contact.isActive, contact.lastseen)
                // Cancelling the earlier job leaves at most one pending refresh.
                dispatcher?.cancel()
                dispatcher = lifecycleScope.launch(Dispatchers.Default) {
                    // The job waits 1000 * 10 = 10 000 ms on Default, then switches to Main to
                    // touch the view. Because it runs in lifecycleScope, it is cancelled with the
                    // fragment's lifecycle.
                    delay(1000 * 10L)
                    withContext(Dispatchers.Main) {
                        viewDataBinding.statusTextView.text =
                            UIHelper.lastseen(requireContext(), contact.isActive, contact.lastseen)
                    }
                }
            }
        } else if (contact.isActive &&
            XmppConnectionService.xmppConnectionServiceRef?.broadcastOnlineActivity() == true
        ) {
            fragment.viewDataBinding.statusTextView.showView()
            fragment.viewDataBinding.statusTextView.text = fragment.getString(R.string.online)
        } else {
            // Reached when neither last-seen text nor online status applies.
            fragment.viewDataBinding.statusTextView.hideView()
        }
    }
}
