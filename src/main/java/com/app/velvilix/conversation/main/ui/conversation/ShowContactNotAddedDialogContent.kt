/*
 * Shows a call-failed dialog naming the contacts listed in noOneAddMeInGroup. The unwrapped result
 * list gets one conversation per listed JID, the names are joined with the separator string, and
 * the dialog listener receives the full list.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.call.bridge.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.app.velvilix.util.ResultUnwrapper
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.R

internal suspend fun showContactNotAddedDialogContent(
    o: Any?,
    noOneAddMeInGroup: ArrayList<String>,
    fragment: ChannelFragment
) {
    val conversations = ResultUnwrapper.unwrapToList<Conversation>(o)
    val names = StringBuilder()

    // Collect the conversations of the given contacts and a separated list of their names
    for (jid in noOneAddMeInGroup) {
        // If the service reference is null, or the lookup yields null, that JID is skipped and
        // adds no name.
        val conversation = XmppConnectionService.xmppConnectionServiceRef
            ?.findOrCreateConversation(Jid.fromString(jid))

        conversation?.let {
            conversations.add(it)

            // The separator goes only between names, so two contacts give first name, separator,
            // second name, with nothing trailing.
            if (names.isNotEmpty()) {
                names.append(fragment.getString(R.string.comma_separator))
            }

            names.append(it.name)
        }
    }

    // Dialog work must run on the main thread, hence the switch away from the caller's dispatcher.
    withContext(Dispatchers.Main) {
        DialogManager().show(
            fragment.requireContext(),
            fragment.getString(R.string.call_failed),
            fragment.resources.getString(
                R.string.call_failed_description_not_added_user,
                names.toString()
            ),
            fragment.getString(R.string.take_me_to_conversation),
            fragment.getString(R.string.no),
            ContactNotAddedDialogListener(fragment, conversations)
        )
    }
}
