/*
 * Hands a phone number and nickname to ContactUtil from ChannelFragment or
 * NewConversationFragment, using their host activity to either edit an existing contact or add a
 * new one.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ContactUtil

 fun ChannelFragment.addToPhoneBook(isAddToExistingRequest: Boolean, numberToAdd: String, nickName: String) {

    if (isAddToExistingRequest) {
        ContactUtil.editContact(requireActivity(), nickName, numberToAdd)
    } else {
        ContactUtil.addContactWithPermission(requireActivity(), null, nickName, numberToAdd, null)
    }
}

internal suspend fun NewConversationFragment.conversationFragmentAddToPhoneBook(
    isAddToExistingRequest: Boolean,
    nickName: String?,
    numberToAdd: String?
) {
    if (isAddToExistingRequest) {
        // Only the number is defaulted to empty here, so the nickname can reach editContact as
        // null.
        ContactUtil.editContact(requireActivity(), nickName, numberToAdd.orEmpty())
    } else {
        ContactUtil.addContactWithPermission(
            requireActivity(), null, nickName.orEmpty(), numberToAdd.orEmpty(), null
        )
    }
}
