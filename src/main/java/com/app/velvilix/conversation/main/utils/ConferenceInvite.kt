/*
 * Carries a group invitation from an Intent to its execution: parse reads the conversation uuid
 * and the selected jids, and execute then acts on that conversation. For a group or mode-2
 * conversation it adds the jids as members. Any other mode starts a new group made of the
 * conversation's own jid plus the selection. Only the new-group path sets the returned flag; both
 * add-member paths return false.
 */
package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import android.content.Intent
import android.widget.Toast
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.XmppActivity

class ConferenceInvite {
    private var uuid: String? = null
    private val jIds: MutableList<Jid> = ArrayList()

    fun execute(activity: XmppActivity): Boolean {
        var success = false
        // An unknown uuid ends the call with false, and nothing is added.
        val conversation = getService().findConversationByUuid(uuid) ?: return false


        when (conversation.mode) {
            // mode 1: add the selected jids to the existing group
            Conversation.MODE_MULTI -> {
                addMucLightMember(conversation, jIds)
            }

            // mode 2: add the selected jids to the channel
            2 -> {
                addMucLightMemberForChannel(conversation, jIds)
            }

            // otherwise start a new group with the contact and the selected jids
            else -> {
                // This mutates jIds, so the contact stays in the list after the call.
                jIds.add(conversation.jid.asBareJid())
                success = createMucLightConference(
                    conversation.account, name = null, desc = null, jIds,
                    activity.adhocCallback
                )
            }
        }
        return success
    }

    companion object {

        fun parse(data: Intent): ConferenceInvite? {
            val invite = ConferenceInvite()
            invite.uuid = data.getStringExtra("extra_conversation")
            // Without a conversation uuid, the user sees a short toast and parse returns null
            // instead of an invite.
            if (invite.uuid == null) {
                Toast.makeText(
                    VelvilixApp.getInstance(),
                    VelvilixApp.getInstance().getString(R.string.invalid_invitation),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return null
            }
            invite.jIds.addAll(extractJabberIds(data))
            return invite
        }

        private fun extractJabberIds(result: Intent): List<Jid> {
            val contacts: MutableList<Jid> = ArrayList()

            // An IllegalArgumentException from Jid.of stops parsing. In multi-select, jids parsed
            // before the bad entry are kept, and the rest are dropped, so the list may be empty.
            try {
                if (result.getBooleanExtra("extra_select_multiple", false)) {
                    val contactsArray = result.getStringArrayExtra("contacts")

                    // A missing contacts array leaves the list empty rather than failing.
                    contactsArray?.let {
                        for (i in it.indices) {
                            contacts.add(Jid.of(contactsArray[i]))
                        }
                    }


                } else {
                    val contactJid = result.getStringExtra("contact")
                    contacts.add(Jid.of(contactJid))
                }
            } catch (e: IllegalArgumentException) {
            }


            return contacts
        }
    }
}
