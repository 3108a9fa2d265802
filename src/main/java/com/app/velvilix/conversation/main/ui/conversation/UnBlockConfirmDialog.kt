/*
 * Asks the user to confirm unblocking the current conversation, using call or chat wording chosen
 * by isFromCall with the name formatted in. The first callback re-enables recording touch and
 * sends the unblock request. The second callback brings back the audio recording view, but only
 * when the message input is empty.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ChatUtils2 as ChatUtils
import androidx.fragment.app.FragmentActivity
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.R

class UnBlockConfirmDialog(
    private val host: FragmentActivity,
    private val isFromCall: Boolean,
    private val fragment:  NewConversationFragment,
    private val name: String
) {

    fun show(){

      val message =  if (isFromCall) fragment.getString(R.string.unblock_title_call_interactions_dialog, name)
      else  fragment.getString(R.string.unblock_title_chat_interactions_dialog, name)

        ChatUtils.showConfirmDialog(
            host,
            message,
            {
                // Recording touch is turned back on before the request is sent, and it stays on
                // even when the service reference is null.
                fragment.audioRecordDelegate.setRecordingTouchDisable(false)
                // When the service reference is null, no unblock request is sent.
                XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(fragment.conversation)
            },
            {
                fragment.binding?.messageInput?.text?.let {

                    // With typed text the recording view stays hidden; a missing binding, input,
                    // stub or controller also skips it.
                    if (it.isEmpty()) {
                        fragment.binding?.dialogStub?.let { stub ->
                            fragment.getAudioController()?.let { controller ->
                                fragment.audioRecordDelegate.showAudioRecordingView(stub, controller)
                            }
                        }

                    }

                }
            })
    }
}
