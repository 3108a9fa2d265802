package com.app.velvilix.ui.chat.fragments.groupinfo

import androidx.lifecycle.ViewModel
import app.call.bridge.ConversationHelper
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Answers whether the signed-in user may post in a group: a plain member of a group whose
 * admins alone may send ("admin_only") may not.
 */
open class GroupPermissionBaseViewModel : ViewModel() {

    fun checkPermissions(jid: Jid, onResult: (isAllowed: Boolean) -> Unit) {
        onResult(!ConversationHelper.isPostingAllowed(jid = jid))
    }
}
