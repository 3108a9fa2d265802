/*
 * Shows the join-group alert with the joined contact names formatted into its message, and
 * attaches a ContactNotAddedButtonListener that carries the conversation list for the positive
 * button.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.entities.Conversation
import java.util.ArrayList
import com.app.velvilix.R

class ContactNotAddedDialogLauncher (
    private val fragment:  NewConversationFragment,
    private val builderName: StringBuilder,
    private val conversationList: ArrayList<Conversation>
) {


    /**
     * requireContext throws when the fragment is not attached, so this has to be called while the
     * fragment is still attached.
     */
    fun show(){
        val dialogManager = DialogManager()
        dialogManager.showAlertDialog(
            fragment.requireContext(),
            fragment.getString(R.string.fab_title_join_group),
            fragment.resources.getString(R.string.fab_to_join_group_please_add_each_other, builderName.toString()),
            fragment.getString(R.string.join_group),
            fragment.getString(R.string.cancel_text_interactions_dialog),
            ContactNotAddedButtonListener(fragment, conversationList)
        )
    }
}
