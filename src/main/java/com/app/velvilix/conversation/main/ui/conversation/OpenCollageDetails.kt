/*
 * Opens collage details for collageParent, focused on the event's replied message if present, else
 * on the parent.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

fun ChannelFragment.openCollageDetails(collageParent: Message, event: Events) {
    val repliedMessageId = (event as Events.QuoteMessageClick).repliedMessage?.uuid ?: collageParent.uuid
    openCollageMessageDetailsList(collageParent, true, repliedMessageId!!)
}
