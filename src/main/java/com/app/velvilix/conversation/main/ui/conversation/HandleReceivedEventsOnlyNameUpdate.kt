/*
 * Shows a contact's local name as the conversation title when an update for that contact arrives.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.text.TextUtils
import com.app.velvilix.conversation.main.entities.Contact

class HandleReceivedEventsOnlyNameUpdate(
    private val updatedModel: Any,
    private val fragment: NewConversationFragment
) {

    fun updateName() {
        // The cast throws if the model is not a Contact, and a null or empty local name leaves the
        // current title unchanged.
        val localName = (updatedModel as Contact).localName.takeUnless { TextUtils.isEmpty(it) }
        localName?.let { name ->
            fragment.binding?.titleText?.text = name
        }
    }
}
