package com.app.velvilix.conversation.main.ui.conversation

import android.util.Patterns
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.R

/**
 * Opens the interaction dialog for a group message sender; the first flag is set when the
 * sender has no local name or its phone-number name is not yet a saved contact.
 */
internal class ChannelFragmentSenderInteraction(
    private val event: Events,
    private val fragment: ChannelFragment,
) {
    suspend fun run() {
        with((event as Events.GroupMessageSenderInteraction).contact) {
            val name = localName
            // Null or empty local name always passes true, without a contact lookup.
            if (name.isNullOrEmpty()) fragment.showUserInteractionDialog(
                true, this@with,
                fragment.resources.getStringArray(R.array.llm_options)
            ) else if (!Patterns.PHONE.matcher(name.trim { it <= ' ' }).matches()) fragment.showUserInteractionDialog(
                false, this@with,
                fragment.resources.getStringArray(R.array.llm_options)
            ) else fragment.showUserInteractionDialog(
                PhoneContactsDataBaseManager.checkIfContactNotExists(name),
                this@with,
                fragment.resources.getStringArray(R.array.llm_options)
            )
        }
    }
}
