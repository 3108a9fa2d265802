/*
 * Sets the UI state when the affiliation check for the conversation's bare JID calls back.
 */
package com.app.velvilix.conversation.main.ui.conversation

internal fun NewConversationFragment.conversationFragmentCheckAdminPrivilege() {
    sharedGroupInfoViewModel.checkAffiliation(conversation?.jid?.asBareJid()) {
        // A conversation considered left always gets false, whatever the check's result.
        if (conversation != null && conversation!!.considerConversationLeft()) {
            updateUiState(false)
        } else {
            // Only an admin_only attribute that is present and not "0" defers to the check's
            // result; a missing or "0" value gives true.
            val isAdminOnly = conversation?.getAttribute("admin_only")
            if (isAdminOnly != "0" && isAdminOnly != null) {
                updateUiState(it)
            } else {
                updateUiState(true)
            }
        }
    }
}
