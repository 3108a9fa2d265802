/*
 * Treats the event as FetchAddressData and fetches address details for its position.
 */
package com.app.velvilix.conversation.main.ui.conversation

suspend fun NewConversationFragment.fetchAddressDetailsForEvent(event: Events) {
    event as Events.FetchAddressData
    fetchAddressDetails(event.pos)
}
