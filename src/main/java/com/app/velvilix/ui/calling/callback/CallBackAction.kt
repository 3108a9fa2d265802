package com.app.velvilix.ui.calling.callback

import app.pin.PinDialogHost
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * The PIN check before a decline message is sent into a hidden chat: once the PIN is verified the
 * chat opens with the message; dismissing the dialog does nothing.
 */
class CallBackAction(
    private val fragment: CallBackFragment,
    private val message: String,
    private val service: XmppConnectionService
) : PinDialogHost {

    override fun pinVerifiedSuccessFully() {
        fragment.openChatWithDeclineMessage(service, message)
    }

    override fun dialogDismissed() {}
}
