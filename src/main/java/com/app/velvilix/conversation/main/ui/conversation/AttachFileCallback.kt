/*
 * Turns attachment-send callbacks into toasts on the conversation fragment's chat activity,
 * posting each change to the UI thread; success also clears the reply selection and hides the
 * toast.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.app.PendingIntent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.UiInformableCallback

class AttachFileCallback(
    private val fragment: ConversationActiveCommonFragment
) : UiInformableCallback<Message> {

    companion object {
        private fun hideToastOnUi(fragment: ConversationActiveCommonFragment) {
            fragment.chatActivity?.hideToast()
        }
    }

    override fun inform(text: String) {
        fragment.runOnUiThread { fragment.chatActivity?.replaceToast(text) }
    }

    override fun userInputRequired(pi: PendingIntent, message: Message?) {
        // do nothing
    }

    override fun error(errorCode: Int, message: Message?) {
        if (fragment.activity != null) {
            // errorCode is read as a string resource id and resolved through the application
            // context.
            fragment.runOnUiThread { fragment.chatActivity?.replaceToast(VelvilixApp.context().getString(errorCode)) }
        }
    }

    override fun success(message: Message?) {
        // Cleared before the activity check, so the reply selection resets even when the fragment
        // is detached.
        fragment.selectedMessageForReply = null
        if (fragment.activity != null) {
            fragment.runOnUiThread { hideToastOnUi(fragment) }
        }
    }
}
