package app.velvilix.voicenote

import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived

/**
 * Interface for fetching group information
 */
interface GroupInfoFetcher {
    /**
     * Callers that omit action fetch the detail for the given link; isRef and listener must still
     * be supplied, and the listener may be null.
     */
    fun fetchGroupInfo(inviteLink: String, action: String = "get_detail_by_link", isRef: Boolean, listener: OnIqPacketReceived?)
}
