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

    companion object {
        /**
         * Asks [activity] for the details of the group (or channel) behind a join link's
         * resourceId; the reply opens the link preview.
         */
        fun openLinkPreview(activity: GroupInfoFetcher, resourceId: String, isChannel: Boolean) {
            activity.fetchGroupInfo(resourceId, "get_detail_by_link", isChannel, null)
        }
    }
}
