/*
 * Sent view-once row that adds nothing to the common holder: it passes the root of a
 * PairedViewBinding and uses the shared bind and payload handling unchanged.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.viewonce

import app.ui.binding.PairedViewBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class ViewOnceViewHolderSent(
    viewOnceSentBinding: PairedViewBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ViewOnceCommonViewHolder(viewOnceSentBinding.root, event, expandedMessagesProvider)
