/*
 * Handles taps on the three controls of the voice note bar. Each instance is built with the view
 * it is attached to and branches on which binding view that is. Back stops the note, and the
 * action button toggles pause and play. The container opens the note's chat in a way that depends
 * on the host screen type.
 */
package app.velvilix.voicenote

import android.view.View
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.ui.binding.PlayerControlsBinding
import app.pin.DialogHelper
import com.app.velvilix.conversation.main.xmpp.Jid

internal class VoiceNoteClickListener(
    private val view: View,
    private val binding: PlayerControlsBinding,
    private val controller: VoiceNotePresenter
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(controller) {
            when (view) {
                // Views are compared by identity, so a listener whose view matches none of the
                // three does nothing.
                this@VoiceNoteClickListener.binding.backButton -> {
                    player?.reset()
                    stopPlayback()
                }

                this@VoiceNoteClickListener.binding.actionButton -> {
                    if (player?.isPlaying() == true) {
                        player?.pause()
                        updateVoiceNoteView(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
                    } else {
                        player?.resume()
                        updateVoiceNoteView(VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true)
                    }
                }

                this@VoiceNoteClickListener.binding.container -> {
                    val isCurrentChatVisible = ChatActivity.isInForeground
                    // Records when the note's message was sent, or 0 when no message is loaded,
                    // before navigating.
                    ChatActivity.lastSeenTimestamp = player?.getMessage()?.timeSent ?: 0L
                    // Host screens other than these three ignore the tap.
                    when (val act = activity) {
                        is MainActivity -> {
                            act.handleJid(Jid.of(VoiceNotePresenter.currentJid))
                        }

                        is ChatActivity -> {
                            // The flag lives in the shared session and stays set until
                            // VoiceNoteSession.reset clears it.
                            VoiceNotePresenter.navigatingToChat = true
                            act.updateAttachments(Jid.of(VoiceNotePresenter.currentJid), true)
                        }

                        is IndependentActivity -> {
                            VoiceNotePresenter.navigatingToChat = true
                            val jid = Jid.of(VoiceNotePresenter.currentJid)
                            // Nothing opens when no connection service is running; a hidden
                            // conversation first asks for its PIN through a dialog.
                            XmppConnectionService.xmppConnectionServiceRef
                                ?.findOrCreateConversation(jid)
                                ?.let {
                                    if (isHidden(it)) {
                                        val dialog = IndependentActivity.ConversationDialogListener(act, it)
                                        DialogHelper.showPinHideChatDialog(dialog, act, act.supportFragmentManager)
                                    } else act.t1(it)
                                }
                        }
                    }
                }
            }
        }
    }
}
