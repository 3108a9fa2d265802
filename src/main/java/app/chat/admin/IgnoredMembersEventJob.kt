/*
 * Reacts to an event that lists group members who were ignored. It acts only when the event's room
 * matches the conversation shown in the group info fragment and the list is not empty. In that
 * case it resolves each JID to a conversation through the XMPP service and joins their names. It
 * also clears the contacts array in the current back-stack entry's saved bundle. Then, on the main
 * dispatcher, it shows a confirm dialog offering to reinvite them. Confirming builds a QR code URL
 * from the add-to-group base URL and the group's group_link attribute, and sends that link to
 * every resolved conversation.
 */
package app.chat.admin

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.GroupMemberIgnoredEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.withContext

class IgnoredMembersEventJob(
    private val fragment: GroupInfoFragment,
    private val event: GroupMemberIgnoredEvent,
) {
    suspend fun run() {
        // The two JIDs are compared as strings; an event for any other room makes run return
        // without effect.
        val currentJid = fragment.conversation?.jid.toString()
        if (currentJid == event.roomJid) {
            event.ignoreMembersJidList?.let { ignoredMembersList ->
                if (ignoredMembersList.size > 0) {
                    val ignoredMembers = ArrayList<Conversation>()
                    val ignoredNames = StringBuilder()
                    // A JID is skipped while the service is null, and also when no conversation
                    // can be found or created for it. A skipped JID is left out of both the name
                    // text and the invite list.
                    for (jid in ignoredMembersList) {
                        val service = XmppConnectionService.xmppConnectionServiceRef
                        if (service != null) {
                            val conversation = service.findOrCreateConversation(Jid.fromString(jid))
                            if (conversation != null) {
                                ignoredMembers.add(conversation)
                                // The and_text separator goes before every name except the first,
                                // so names A, B, C become A, and_text, B, and_text, C.
                                if (ignoredNames.isNotEmpty()) {
                                    ignoredNames.append(fragment.getString(R.string.and_text))
                                }
                                ignoredNames.append(conversation.name)
                            }
                        }
                    }
                    // Drop the contacts handed over in the saved bundle of the current screen
                    NavHostFragment.findNavController(fragment).currentBackStackEntry
                        ?.savedStateHandle
                        ?.get<Bundle>("bundle_data")
                        ?.putStringArray("contacts", null)

                    // Only the dialog step switches to the main dispatcher; the name text and the
                    // member list gathered above are captured by the listener below.
                    withContext(fragment.mainDispatcher) {
                        fragment.dialogManager.showConfirmDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.action_reinvite),
                            fragment.resources.getString(
                                R.string.ignored_members_notification,
                                ignoredNames.toString()
                            ),
                            fragment.getString(R.string.reinvite_action),
                            fragment.getString(R.string.cancel),
                            object : DialogManager.DialogButtonListener {
                                override fun onPositiveButtonClicked() {
                                    val baseUrl =
                                        fragment.preferenceManager.getAddToGroupQrBaseUrl()
                                    // The group link is read when the button is pressed, not when
                                    // the event arrived, so it reflects the fragment's
                                    // conversation at that moment.
                                    val qrCodeUrl = ChatUtils2.buildQrCodeUrl(
                                        baseUrl,
                                        fragment.conversation?.getAttribute("group_link")
                                    )
                                    // The link goes to every conversation collected in
                                    // ignoredMembers, which excludes any skipped JID.
                                    ChatUtils2.sendLinkToConversations(
                                        qrCodeUrl,
                                        fragment.linksUtils,
                                        ignoredMembers
                                    )
                                }

                                override fun onDialogDismissed() {
                                }

                                override fun onNegativeButtonClicked() {
                                }

                                override fun onNeutralButtonClicked() {
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
