/*
 * Handles the confirm button of the forward list and the new-contact button of the groups list,
 * chosen by requestCode. For forwarding, it first drops expired entries from the app's pending
 * messages. It then opens the single selected contact's conversation, behind a PIN dialog when
 * that chat is hidden, or hands all selected bare JIDs to ForwardMessageWorker through
 * WorkManager. The multi-contact path and the nothing-left path reset the static selection state
 * in ChatBaseFragment and navigate back; the single-contact path does not.
 */
package app.forward

import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.call.bridge.ChatUtils2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.fragments.AllGroupsListFragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsToolbarOperations
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import com.app.velvilix.util.dialog.HideChatDialogManager
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.util4.showToast
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * A requestCode of 0 requires the host to be a NewForwardListFragment. Any other value requires an
 * AllGroupsListFragment, or the cast throws.
 */
class ForwardClickListener(val host: Fragment, val requestCode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (requestCode == 0) {
            val fragment = host as NewForwardListFragment

            if (!fragment.selectedContactItems.isEmpty()) {
                // When pendingMessages is set, the removal below edits that shared list in place.
                // When it is null, a fresh empty list makes the next check treat the forward as
                // having nothing to send.
                val messages = VelvilixApp.pendingMessages ?: ArrayList()
                // Expiry is judged against the current time after it passes through
                // adjustTimeWithDelta.
                val cutoffTime = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)

                // Drops messages that have already expired
                val hasExpired = messages.removeAll(ExpiredMessageFilter(cutoffTime))

                // If every message expired, or there were none, the user sees the toast, the
                // selection is reset and the screen closes without forwarding.
                if (messages.isEmpty()) {
                    fragment.requireContext().showToast(fragment.getString(2132084056))
                    ChatBaseFragment.selectedMessageList.clear()
                    ChatBaseFragment.multiSelectRequest = false
                    fragment.navigateBack()
                    return
                }

                // removeAll returns true when at least one message was removed. In that case the
                // same toast is shown and forwarding continues with the remaining messages.
                if (hasExpired) {
                    fragment.requireContext().showToast(fragment.getString(2132084056))
                }

                val selectedItems = fragment.selectedContactItems

                if (selectedItems.size == 1) {
                    val contactItem = selectedItems[0]
                    // A missing JID, bare JID, service or conversation ends the click with nothing
                    // shown.
                    val jid = contactItem.jIdObject

                    if (jid != null) {
                        val bareJid = jid.asBareJid()
                        if (bareJid != null) {
                            val service = XmppConnectionService.xmppConnectionServiceRef

                            if (service != null) {
                                val conversation =
                                    service.findOrCreateConversation(bareJid)

                                if (conversation != null) {
                                    // A hidden chat needs PIN verification; ForwardConfirmCallback
                                    // opens the conversation only from pinVerifiedSuccessfully.
                                    if (isHidden(conversation)) {
                                        val title = fragment.getString(2132084436)
                                        val message = fragment.getString(2132084130)
                                        val callback = ForwardConfirmCallback(fragment, conversation)

                                        val dialog = HideChatDialogManager(title, message, callback, true)

                                        dialog.show(
                                            fragment.childFragmentManager,
                                            String.ignoreStringCompanion()
                                        )
                                    } else {
                                        fragment.openConversation(conversation)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Items without a JID are skipped. If none remain, no work is enqueued, but
                    // the selection is still reset and the screen closes.
                    val jids = ArrayList<Jid>()

                    for (contactItem in selectedItems) {
                        val jid = contactItem.jIdObject
                        if (jid != null) {
                            val bareJid = jid.asBareJid()
                            if (bareJid != null) {
                                jids.add(bareJid)
                            }
                        }
                    }

                    if (!jids.isEmpty()) {
                        val workRequestBuilder =
                            OneTimeWorkRequest.Builder(ForwardMessageWorker::class.java)

                        val inputMap = HashMap<String, Any>()
                        val jidStrings = jids.map { it.asBareJid().toString() }

                        // Targets are stored under forwarded_list_jid as a String array, a value
                        // type that Data accepts.
                        inputMap["forwarded_list_jid"] = jidStrings.toTypedArray()

                        val data = Data(inputMap)
                        // Validates the serialized size of the input data
                        Data.toByteArrayInternal(data)
                        workRequestBuilder.setInputData(data)

                        val workRequest = workRequestBuilder.build()

                        val workManager =
                            WorkManager.getInstance(VelvilixApp.getAppContext())

                        // REPLACE cancels any unfinished work with this unique name, so a new
                        // multi-contact forward supersedes one still pending or running.
                        workManager.enqueueUniqueWork(
                            "forwarded_message_worker_name",
                            ExistingWorkPolicy.REPLACE,
                            workRequest
                        )
                    }

                    ChatBaseFragment.multiSelectRequest = false
                    ChatBaseFragment.selectedMessageList.clear()
                    fragment.navigateBack()
                }

            } else {
                // With no contact selected, only an alert is shown.
                fragment.displayAlert(R.string.alert_title, R.string.select_at_least_one_contact)
            }

        } else {
            // The groups list's new-contact button opens the new contact screen.
            (host as AllGroupsListFragment).sharedViewModel.emitToolBarOperation(ConversationsToolbarOperations.MoveToNewContactScreen)
        }
    }
}
