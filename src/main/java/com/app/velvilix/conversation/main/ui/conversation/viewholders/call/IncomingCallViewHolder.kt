/*
 * Incoming call row; it inherits all binding and call-status handling and is built from a
 * FrameBinding's root view.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.call

import app.ui.binding.FrameBinding
import com.app.velvilix.conversation.main.ui.conversation.Events

class IncomingCallViewHolder(incomingBinding: FrameBinding, event: (Events) -> Unit) :
    IncomingOutgoingCommonViewHolder(incomingBinding.root, event)
