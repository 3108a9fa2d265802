/*
 * Outgoing call row; it behaves the same as the incoming one but is built from a
 * FrameRootBinding's root view.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.call

import app.ui.binding.FrameRootBinding
import com.app.velvilix.conversation.main.ui.conversation.Events

class OutgoingCallViewHolder(outgoingBinding: FrameRootBinding, event: (Events) -> Unit) :
    IncomingOutgoingCommonViewHolder(outgoingBinding.root, event)
