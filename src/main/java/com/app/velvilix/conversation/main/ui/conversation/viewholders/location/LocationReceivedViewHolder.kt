/*
 * Received-message location holder: passes the root of an ImageItemBinding to
 * LocationCommonViewHolder, which does all of the binding, and adds no behavior of its own.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.location

import app.ui.binding.ImageItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class LocationReceivedViewHolder(locationReceivedBinding: ImageItemBinding, event: (Events) -> Unit, expandedMessagesProvider: ExpandedMessagesProvider) : LocationCommonViewHolder(locationReceivedBinding.root, event, expandedMessagesProvider) {
}
