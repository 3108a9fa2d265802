/*
 * Reads the adapter position from a fetch-address event and requests address details for that row.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.conversation.main.ui.conversation.Events

internal suspend fun ScheduledMessagesFragment.handleFetchAddressData(event: Events) {
    // Any other Events subtype makes this cast throw ClassCastException.
    val adapterPosition = (event as Events.FetchAddressData).pos
    fetchAddressDetails(adapterPosition)
}
