/*
 * Handles the buttons of the join-group alert: only the positive button acts, building a QR
 * details URL from a stored base URL and the current conversation's group_link attribute and
 * sending it to the conversations gathered for the dialog; the other callbacks are empty.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.entities.Conversation
import java.util.ArrayList

class ContactNotAddedButtonListener (
    private val fragment: NewConversationFragment,
    private val conversationList: ArrayList<Conversation>
): DialogManager.DialogButtonListener{

     override fun onPositiveButtonClicked( ) {

        val baseUrl = fragment.preferenceManager.getAddToGroupQrBaseUrl()
        // Null when the fragment has no current conversation; the value is passed on unchanged.
        val link = fragment.conversation?.getAttribute("group_link")
        val qrDetailsUrl = ChatUtils.buildQrCodeUrl(baseUrl, link)

        // The list is the one ContactNotAddedDialog filled with the looked-up contacts.
        ChatUtils.sendLinkToConversations(qrDetailsUrl, fragment.linksUtils.get()!!, conversationList)
    }

    override fun onNegativeButtonClicked( ) {
    }

    override fun onNeutralButtonClicked( ) {

    }

    override fun onDialogDismissed( ) {
    }

}
