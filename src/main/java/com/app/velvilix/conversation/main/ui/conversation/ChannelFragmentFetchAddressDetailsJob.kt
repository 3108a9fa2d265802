package com.app.velvilix.conversation.main.ui.conversation

/**
 * Fetches the address details for the position carried by a [Events.FetchAddressData] event.
 */
internal class ChannelFragmentFetchAddressDetailsJob(
    private val fragment: ChannelFragment,
    private val event: Events,
) {
    suspend fun run() {
        // The cast throws ClassCastException unless the event is a FetchAddressData.
        fragment.fetchAddressDetails((event as Events.FetchAddressData).pos)
    }
}
