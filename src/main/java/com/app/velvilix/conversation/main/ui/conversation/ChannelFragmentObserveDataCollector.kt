package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the channel creator affiliation; an empty value triggers a new request for it.
 */
internal class ChannelFragmentObserveDataCollector(private val fragment: ChannelFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An empty value also re-requests the affiliation, but only when the conversation and its
        // jid are non-null.
        if (value.isEmpty())
            fragment.conversation?.let {
                fragment.channelInfoViewModel.fetchChannelCreator(
                    fragment.lifecycle, it.jid.asBareJid().toString(), it.account?.jid?.asBareJid().toString()
                )
            }
        // The UI is adjusted before the new affiliation is stored.
        fragment.adjustUiAsPerAffiliation()
        fragment.setChannelCreatorAffiliation(value)
    }
}
