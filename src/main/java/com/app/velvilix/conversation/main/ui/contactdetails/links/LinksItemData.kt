/*
 * Mutable holder for one link entry; every field except messageDirection has a default value.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links

data class LinksItemData(
    var title: String = "",
    var link: String = "",
    var senderName: String = "",
    var timeSent: Long = 0L,
    var image: String = "",
    var description: String = "",
    var conversationUuid: String = "",
    var status: Int = -1,
    var remoteMessageId: String? = "",
    var messageDirection: Int
) {
    /**
     * Shorthand that leaves image, description and conversationUuid empty, status at -1 and
     * remoteMessageId at its default; tile becomes title.
     */
    constructor(tile: String, link: String, senderName: String, timeSent: Long, messageDirection: Int) :
        this(tile, link, senderName, timeSent, "", "", "", -1, messageDirection = messageDirection)
}
