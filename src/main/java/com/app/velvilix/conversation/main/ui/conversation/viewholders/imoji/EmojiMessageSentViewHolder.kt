/*
 * Sent-message emoji holder: passes the root of a ShadowSectionBinding to
 * EmojiMessageCommonViewHolder, which does all of the binding, and adds no behavior of its own.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.imoji

import app.ui.binding.ShadowSectionBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class EmojiMessageSentViewHolder(viewBinding: ShadowSectionBinding, event: (Events) -> Unit, expandedMessagesProvider: ExpandedMessagesProvider) : EmojiMessageCommonViewHolder(viewBinding.root, event, expandedMessagesProvider) {

}
