/*
 * Looks up a conversation for each JID in noOneAddMeInGroup, adds each one found to the unwrapped
 * conversation list and joins their names into one string. It then switches to the main dispatcher
 * and hands the names and the list to ContactNotAddedDialogLauncher. The lookups run on the
 * caller's dispatcher, and only the dialog launch moves to Main.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.util.ResultUnwrapper
import com.app.velvilix.R

class ContactNotAddedDialog(
    private val  noOneAddMeInGroup: ArrayList<String>,
    private val  fragment:  NewConversationFragment
) {

    suspend fun show(conversationList: Any?) {

        val list = ResultUnwrapper.unwrap<ArrayList<Conversation>>(conversationList)
        val builder = StringBuilder()

        for (jid in noOneAddMeInGroup) {

            val conversation =
                XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(Jid.parse(jid))

            // A JID is skipped when the service reference is null or no conversation comes back,
            // so it adds neither a list entry nor a name.
            if (conversation != null) {
                list.add(conversation)

                // The separator goes only between names, so names A, B and C become A, separator,
                // B, separator, C, with nothing before the first.
                if (builder.isNotEmpty()) {
                    builder.append(fragment.getString(R.string.all_with_space))
                }

                builder.append(conversation.name)
            }
        }

        // The dialog is shown on the main dispatcher
        withContext(Dispatchers.Main) {
            ContactNotAddedDialogLauncher(
                fragment,
                builder,
                list
            ).show()
        }
    }
}
