/*
 * Handles toolbar and overflow selections on the call-log details screen. Chat and call actions
 * first check whether the contact is blocked, and send blocked cases to a block or confirmation
 * dialog instead. Otherwise the listener opens the chat, putting a PIN dialog in front of hidden
 * conversations, or starts an audio or video call to the ITEM_JID argument. It can also open the
 * block dialog or navigate to the report dialog. Every item id, including ids that match no
 * branch, returns true, so the event always counts as consumed.
 */
package app.calllog.details

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags
import app.call.bridge.makeCall
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragmentArgs
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid
import app.pin.DialogHelper

/**
 * Menu item listener for call-log overflow and toolbar actions (open chat, audio/video
 * call, block, unblock, report).
 */
internal class MenuItemClickListener(
    private val contact: Contact,
    private val fragment: CallLogDetailsFragment,
    private val conversation: Conversation
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val contact = contact
        val fragment = fragment

        when (item.itemId) {
            R.id.action_open_chat -> {
                // A blocked contact gets the block dialog instead of the chat.
                if (AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(contact))) {
                    BlockContactDialog.show(fragment.getActivity() as IndependentActivity, contact)
                } else {
                    val conversation = conversation
                    // Hidden conversations open only through ConversationPinCallback after PIN
                    // verification; with no attached activity nothing is shown.
                    if (com.bumptech.glide.HiddenChat.isHidden(conversation)) {
                        val activity = fragment.getActivity()
                        if (activity != null) {
                            DialogHelper.showPinHideChatDialog(
                                ConversationPinCallback(fragment, conversation),
                                activity,
                                fragment.childFragmentManager,
                            )
                        }
                    } else {
                        fragment.openChat(conversation)
                    }
                }
            }
            R.id.action_audio_call -> {
                // While FeatureFlags.isEnabled() is false, both call actions show only the
                // not-available dialog.
                if (!FeatureFlags.isEnabled()) {
                    ChatUtils2.showNotAvailableDialog(fragment.requireContext())
                } else {
                    if (AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(contact))) {
                        fragment.showConfirmationDialog(contact.displayName, Jid.of(contact.jid))
                    } else {
                        // The call target comes from the fragment's ITEM_JID argument, not from
                        // the contact; without that argument nothing happens.
                        val callId = fragment.arguments?.getString("ITEM_JID")
                        if (callId != null) {
                            val isCommunicationModule =
                                Jid.of(callId).domain.contains(CommunicationUrlHolder.ConversationInfo.domain, false)
                            if (isCommunicationModule) {
                                // Falls back to the application instance when the fragment has no
                                // activity.
                                val ctx = fragment.getActivity() ?: VelvilixApp.getInstance()
                                CallUtils.joinOrStartConferenceCall(
                                    ctx,
                                    StringUtils.removeDomain(callId),
                                    contact.displayName,
                                    1,
                                    ArrayList(),
                                    ArrayList(),
                                    true,
                                )
                            } else {
                                fragment.makeCall(callId, contact.displayName, "audio", "CallLogDetailsFragment")
                            }
                        }
                    }
                }
            }
            R.id.action_video_call -> {
                if (!FeatureFlags.isEnabled()) {
                    ChatUtils2.showNotAvailableDialog(fragment.requireContext())
                } else if (AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(contact))) {
                    fragment.showConfirmationDialog(contact.displayName, Jid.of(contact.jid))
                } else {
                    // Video calls never take the conference path; every ITEM_JID goes straight to
                    // makeCall.
                    val callId = fragment.arguments?.getString("ITEM_JID")
                    if (callId != null) {
                        fragment.makeCall(callId, contact.displayName, "video", "CallLogDetailsFragment")
                    }
                }
            }
            // Unblock and block both open the same dialog, which receives only the contact.
            R.id.action_unblock -> {
                BlockContactDialog.show(fragment.getActivity() as IndependentActivity, contact)
            }
            R.id.action_menu_block -> {
                BlockContactDialog.show(fragment.getActivity() as IndependentActivity, contact)
            }
            R.id.action_report -> {
                // The fragment is set as the view model's navigator before navigating to the
                // report dialog.
                fragment.conversationViewModel.setNavigator(fragment)
                val navController = fragment.findNavController()
                // The arguments carry the contact's bare JID and the type "CONTACT", checked by
                // passing them through ReportContactDialogFragmentArgs; no NavOptions or extras
                // are passed.
                navController.navigate(
                    R.id.action_calllog_details_to_report_contact_dialog,
                    ReportContactDialogFragmentArgs.fromBundle(
                        bundleOf(
                            Pair("contactJid", contact.jid.asBareJid().toString()),
                            Pair("contactType", "CONTACT"),
                        )
                    ).toBundle(),
                    null,
                    null,
                )
            }
        }
        return true
    }
}
