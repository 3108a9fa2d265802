/*
 * Drives the voice note bar: binds its controls, listens to the app's playback controller and
 * decides whether the bar shows a playing note, a paused note or nothing. The session (chat jid,
 * file path, message uuid) lives in companion fields, so every presenter on every screen shares
 * one session. bind must come first. After that, the lifecycle callbacks detach the listener on
 * pause, reattach it and re-evaluate the bar on resume, and drop screen references on destroy.
 */
package app.velvilix.voicenote

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import app.avatar.ui.bindAvatar
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.conversation.main.calling.WebCallHandler
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.StatusBarUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.ConstraintMultiBinding
import android.os.Bundle
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.playback.PlaybackController

class VoiceNotePresenter : DefaultLifecycleObserver, LifecycleEventObserver {
    var activity: BaseActivity<*>? = null

    var player: PlaybackController? = null

    /**
     * bind sets these views. onActivityPause and onRestoreInstanceState fall back to the host's
     * footer binding while they are unset, and onDestroy clears them.
     */
    var binding: PlayerControlsBinding? = null

    /**
     * There is one listener object per presenter, so onResume can reattach the same instance that
     * onPause removed.
     */
    val playbackListener = PlaybackEventHandler(this)

    /**
     * Clears the session at once but hides the bar on the UI thread; with no host screen the
     * session still ends and nothing is hidden.
     */
    fun stopPlayback() {
        VoiceNoteSession.reset()
        activity?.runOnUiThread {
            updateVoiceNoteView(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
        }
    }

    /**
     * Clears every session field, so updateVoiceNoteView will not show the bar again until a new
     * jid is set.
     */
    object VoiceNoteSession {
        @JvmStatic
        fun reset() {
            String.ignoreStringCompanion()
            currentJid = ""
            pendingJid = ""
            navigatingToChat = false
            currentAudioPath = ""
            currentUuid = null
        }
    }

    fun bind(controls: PlayerControlsBinding, host: FragmentActivity) {
        // The host must be a BaseActivity; any other FragmentActivity makes this cast throw.
        activity = host as BaseActivity<*>
        binding = controls
        host.lifecycle.addObserver(this)
        player = VelvilixApp.getInstance().playbackController
        player?.setListener(playbackListener)
        // Each click listener receives the view it is set on, which is how it tells the three
        // controls apart.
        controls.backButton.setOnClickListener(
            VoiceNoteClickListener(controls.backButton, controls, this)
        )
        controls.actionButton.setOnClickListener(
            VoiceNoteClickListener(controls.actionButton, controls, this)
        )
        controls.container.setOnClickListener(
            VoiceNoteClickListener(controls.container, controls, this)
        )
    }

    /** The host screen pauses or is told to pause audio: a playing note pauses and the bar shows it paused. */
    fun onActivityPause(host: ConstraintMultiBinding) {
        if (binding == null) binding = host.footerBinding
        if (player?.isPlaying() == true) {
            player?.pause()
            updateVoiceNoteView(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
        }
    }

    /** Keeps the note's chat across a restart of the host screen. */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_VOICE_NOTE_JID, currentJid)
    }

    fun onRestoreInstanceState(savedState: Bundle, host: ConstraintMultiBinding) {
        // An empty or missing saved jid keeps the current one rather than clearing it.
        savedState.getString(STATE_VOICE_NOTE_JID)?.takeIf { it.isNotEmpty() }?.let { currentJid = it }
        if (binding == null) binding = host.footerBinding
        updatePlaybackState()
    }

    /** A call holds the audio: the note pauses and the bar hides, as on resume during a call. */
    fun handlePlayerErrorRecoverable() {
        player?.pause()
        updateVoiceNoteView(VoiceNoteState.HIDE_AND_PAUSE_VOICE_NOTE.ordinal, true)
    }

    /**
     * Picks the bar state from the player. Playing shows as playing, and paused with a loaded
     * message and a session jid shows as paused. Anything else, including no player, hides the
     * bar.
     */
    fun updatePlaybackState() {
        when {
            player?.isPlaying() == true -> {
                updateMessageView()
                updateVoiceNoteView(VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true)
            }

            // Example: a paused player whose session was reset has an empty jid and falls through
            // to the hide branch.
            player?.isPlaying() == false && player?.getMessage() != null && currentJid.isNotEmpty() -> {
                updateMessageView()
                updateVoiceNoteView(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
            }

            else -> updateVoiceNoteView(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
        }
    }

    /**
     * Fills the title and avatar from the player's current message and records its uuid and body
     * as the session's file path; does nothing without a message.
     */
    fun updateMessageView() {
        val message = player?.getMessage() ?: return
        binding?.titleText?.text =
            if (message.isMessageConsiderAsReceivedMessage()) UIHelper.getMessageDisplayName(message) else {
                VelvilixApp.getInstance().getString(R.string.you)
            }
        // An empty or null body stops here after the title is set, leaving the avatar and the
        // session fields unchanged.
        val body = message.body.orEmpty().ifEmpty { null } ?: return
        currentUuid = message.uuid
        currentAudioPath = body
        // Only these two types update the avatar; any other type keeps the avatar already shown.
        when (message.type) {
            53 -> {
                // An .m4a note binds the avatar from the message itself, and only in a one-to-one
                // chat or when some counterpart is known; otherwise the avatar stays as it is.
                if (body.endsWith(".m4a")) {
                    if (message.conversation.mode == Conversation.MODE_SINGLE ||
                        message.counterpart != null ||
                        message.trueCounterpart != null ||
                        (message.counterparts?.size ?: 0) > 0
                    ) {
                        binding?.let { it.avatar.bindAvatar(message, false) }
                    }
                } else {
                    binding?.let { it.avatar.bindAvatar(message.contact, false) }
                }
            }

            58 -> {
                binding?.let { it.avatar.bindAvatar(message.contact, false) }
            }
        }
    }

    /**
     * AndroidX delivers each lifecycle event both to the DefaultLifecycleObserver callbacks and
     * here, so this ON_RESUME branch runs alongside onResume below.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // During a call the note pauses and the bar hides, whatever the host screen.
                if (VelvilixApp.getInstance().isCallActive) {
                    player?.pause()
                    updateVoiceNoteView(VoiceNoteState.HIDE_AND_PAUSE_VOICE_NOTE.ordinal, true)
                    return
                }
                when (activity) {
                    is MainActivity, is IndependentActivity -> updatePlaybackState()
                    is ChatActivity -> {
                        val chatActivity = activity as ChatActivity
                        when {
                            currentJid.isEmpty() -> {
                                updateVoiceNoteView(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
                            }

                            // currentConversation?.jid.toString() yields the string "null" when
                            // there is no current conversation, so any non-empty session jid
                            // counts as a different chat then.
                            currentJid == VelvilixApp.getInstance().currentConversation?.jid.toString() -> {
                                // The note's own chat is open, so the bar hides there.
                                updateVoiceNoteView(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
                                val navHostFragment =
                                    chatActivity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
                                // The session survives only while the group info screen is open.
                                if (navHostFragment.navController.currentDestination
                                        ?.label != "GroupInfoFragment"
                                ) {
                                    VoiceNoteSession.reset()
                                }
                            }

                            // The note belongs to another chat, so the bar shows it as playing or
                            // paused according to the player.
                            currentJid != VelvilixApp.getInstance().currentConversation?.jid.toString() &&
                                    player?.isPlaying() == true -> {
                                updateVoiceNoteView(
                                    VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true
                                )
                            }

                            currentJid != VelvilixApp.getInstance().currentConversation?.jid.toString() &&
                                    player?.isPlaying() == false && player?.getMessage() != null -> {
                                updateVoiceNoteView(
                                    VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true
                                )
                            }

                            else -> {
                                updateVoiceNoteView(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    fun updateVoiceNoteView(state: Int, visible: Boolean) {
        // A finishing screen gets no updates; a null host does not stop them.
        if (activity?.isFinishing == true) return
        // States arrive as VoiceNoteState ordinals; any value other than playing or paused hides
        // the bar.
        when (state) {
            VoiceNoteState.PLAYING_VOICE_NOTE.ordinal -> {
                // Without a session jid the bar is left as it is, neither shown nor hidden.
                if (currentJid.isNotEmpty()) {
                    binding?.actionButton?.isSelected = true
                    updateMessageView()
                    binding?.container?.showView()
                }
            }

            VoiceNoteState.PAUSED_VOICE_NOTE.ordinal -> {
                if (currentJid.isNotEmpty()) {
                    binding?.actionButton?.isSelected = false
                    updateMessageView()
                    binding?.container?.showView()
                }
            }

            else -> {
                // The status bar colour is left alone while an app or web call is active.
                if (!VelvilixApp.getInstance().isCallActive && !WebCallHandler.isWebOnCall()) {
                    activity?.let { StatusBarUtils.resetStatusBarColor(it) }
                }
                binding?.container?.hideView()
            }
        }
    }

    fun onMemberDpUpdated(event: MemberDpUpdateEvent) {
        // Only a change to the current message's contact refreshes the avatar.
        player?.getMessage()?.contact?.takeIf { it.jid == event.jid }?.let { contact ->
            binding?.let { it.avatar.bindAvatar(contact, false) }
        }
    }

    /**
     * Player and session outlive the screen; only the screen references are dropped here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        activity?.lifecycle?.removeObserver(this)
        binding = null
        activity = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // While the screen is paused, this presenter receives no playback events.
        player?.setListener(null)
    }

    /**
     * EventBus delivers this on the main thread once the presenter is registered with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseAudioEvent(event: PauseAudioPlayerEvent) {
        // A completed note ends the session and hides the bar; otherwise a playing note only
        // pauses.
        if (event.audioCompleted)
            stopPlayback()
        else {
            if (player?.isPlaying() == true) {
                player?.pause()
                updateVoiceNoteView(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reattaches only when no listener is set, so a listener installed meanwhile by another
        // screen is kept.
        if (player?.getListener() == null) {
            player?.setListener(playbackListener)
        }
    }

    companion object {
        init {
            String.ignoreStringCompanion()
        }

        /**
         * Jid of the chat the current note belongs to. An empty value means there is no session
         * and keeps the bar from showing.
         */
        @JvmField var currentJid: String = ""
        @JvmField var pendingJid: String = ""
        @JvmField var navigatingToChat: Boolean = false

        /** The file and message uuid of the voice note the bar shows; empty when there is none. */
        @JvmField var currentAudioPath: String = ""
        @JvmField var currentUuid: String? = null

        /**
         * Bundle key under which onSaveInstanceState stores the session jid.
         */
        private const val STATE_VOICE_NOTE_JID = "voice_note_jid"

        /**
         * Ends the shared voice note session (another player takes the audio); every bar hides at its
         * next update, as a session without a jid shows none.
         */
        fun stopPlayback() {
            VoiceNoteSession.reset()
        }
    }
}
