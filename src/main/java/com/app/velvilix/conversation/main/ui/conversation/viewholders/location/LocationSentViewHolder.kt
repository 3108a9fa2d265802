/*
 * Sent-message location holder: passes the root of a CompactImageItemBinding to
 * LocationCommonViewHolder, which does all of the binding, and adds no behavior of its own.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.location

import app.ui.binding.CompactImageItemBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class LocationSentViewHolder(locationSentBinding: CompactImageItemBinding, event: (Events) -> Unit, expandedMessagesProvider: ExpandedMessagesProvider) : LocationCommonViewHolder(locationSentBinding.root, event, expandedMessagesProvider) {
}
