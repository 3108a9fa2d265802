/*
 * Drives a shared mini player bar for voice notes. bindViews stores the binding and activity,
 * registers this object for lifecycle events and takes the app-wide audio player, setting its
 * listener. Player events pass through playbackListener into applyUiState, which shows the bar in
 * the playing or paused state, or hides it and resets the status bar. The companion fields record
 * the playing conversation and file for every instance, and resetState clears them. On each
 * resume, onStateChanged uses the activity type and the open conversation to decide whether the
 * bar is shown, paused or hidden.
 */
package com.app.velvilix.util.delegate

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.conversation.main.utils.StatusBarUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.R
import j7.VoiceNotesBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pe.loadAvatar
import pe.loadAvatarPlayer
import te.VoiceNoteClickListener
import te.VoiceNoteState
import x6.AudioPlayer
import x6.PlayerEvent
import a10.ViewAnimator

class VoiceNotesDelegateImpl : DefaultLifecycleObserver, LifecycleEventObserver {

    companion object {
        /**
         * An empty value means nothing is playing, and applyUiState will not show the bar while it
         * is empty.
         */
        var currentJid: String = ""
        var currentFilePath: String = ""
        var playerActive: Boolean = false
    }

    private var activity: FragmentActivity? = null
    private var binding: VoiceNotesBinding? = null
    private var player: AudioPlayer? = null
    /**
     * Events arrive only while the activity is resumed, because onPause clears the player's
     * listener and onResume restores it.
     */
    private val playbackListener: (PlayerEvent) -> Unit = { event: PlayerEvent ->
        when (event) {
            is PlayerEvent.Paused -> applyUiState(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
            is PlayerEvent.Playing -> applyUiState(VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true)
            is PlayerEvent.Progress -> {
                // Progress is written only while the bar is visible. max is set before progress so
                // that the new position is not clamped to an old maximum. For example, duration
                // 30000 and position 12000 fill the bar to 40%.
                if (binding?.audioViews?.visibility == View.VISIBLE) {
                    binding?.progressBar?.let {
                        it.max = event.duration
                        it.progress = event.position
                    }
                }
            }
            is PlayerEvent.Completed, is PlayerEvent.Stopped -> {
                // On completion or stop, the message is marked idle, the player is reset, and then
                // resetState hides the bar.
                player?.currentMessage()?.playbackState = PlaybackState.IDLE
                player?.reset()
                resetState()
            }
        }
    }

    fun bindViews(binding: VoiceNotesBinding, activity: FragmentActivity) {
        this.activity = activity
        this.binding = binding
        activity.lifecycle.addObserver(this)
        // The player is one app-wide instance, so setting its listener replaces any listener set
        // elsewhere.
        player = VelvilixApp.instance().audioPlayer.apply {
            listener = playbackListener
        }

        binding.imageViewClose.setOnClickListener(VoiceNoteClickListener(binding.imageViewClose, binding, this))
        binding.imageViewPlayPause.setOnClickListener(VoiceNoteClickListener(binding.imageViewPlayPause, binding, this))
        binding.audioViews.setOnClickListener(VoiceNoteClickListener(binding.audioViews, binding, this))
    }

    override fun onResume(owner: LifecycleOwner) {
        // Re-attach listener if it was cleared
        if (player?.listener == null) {
            player?.listener = playbackListener
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Detach the playback listener
        player?.listener = null
    }

    /**
     * Because the class implements both observer interfaces, the typed callbacks and this method
     * both run. Only ON_RESUME is handled here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 1. App went to Background: Stop and Hide
                if (VelvilixApp.instance().isAppInBackground()) {
                    player?.pause()
                    applyUiState(VoiceNoteState.HIDE_AND_PAUSE_VOICE_NOTE.ordinal, true)
                    return
                }
                // 2. Foreground logic based on Activity type
                when (activity) {
                    is MainActivity, is IndependentActivity -> {
                        // Always restore state (Playing vs Paused) on Main/Indie screens
                        restorePlayback()
                    }

                    is ChatActivity -> {
                        if (currentJid.isEmpty()) {
                            applyUiState(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
                            return
                        }

                        // A. User returned to THE SAME chat that is playing -> Hide (UI is inline)
                        if (currentJid == VelvilixApp.instance().conversation?.jid.toString()) {
                            applyUiState(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
                            val fragment = (activity as ChatActivity).supportFragmentManager
                                .findFragmentById(R.id.main_chat_fragment)
                            val destination = (fragment as NavHostFragment).navController.currentDestination
                            if (destination?.label == "GroupInfoFragment") {
                                // Keep voice notes alive
                            } else {
                                currentJid = ""
                                currentFilePath = ""
                                playerActive = false
                            }
                        }
                        // B. User is in a DIFFERENT chat (but audio is playing) -> Show
                        else if (currentJid != VelvilixApp.instance().conversation?.jid.toString() &&
                            player?.isPlaying() == true
                        ) {
                            // For example, if jid A is playing while chat B is open, the bar shows
                            // the playing state.
                            applyUiState(VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true)
                        }
                        // C. User is in a DIFFERENT chat (Audio Paused) -> Show Paused
                        else if (currentJid != VelvilixApp.instance().conversation?.jid.toString() &&
                            player?.isPlaying() == false &&
                            player?.currentMessage() != null
                        ) {
                            // A paused state counts only if the player still holds a message.
                            // Otherwise case D hides the bar.
                            applyUiState(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
                        }
                        // D. Default -> Hide
                        else {
                            applyUiState(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The paused branch also needs a current message and a non-empty jid. The playing branch does
     * not check the jid, but applyUiState shows nothing while the jid is empty.
     */
    fun restorePlayback() {
        // If actually playing -> Show Playing
        if (player?.isPlaying() == true) {
            updateHeader()
            applyUiState(VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true)
        }
        // If Paused (with content) -> Show Paused
        else if (player?.isPlaying() == false && player?.currentMessage() != null && currentJid.isNotEmpty()) {
            updateHeader()
            applyUiState(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
        }
        // Otherwise -> Hide
        else {
            applyUiState(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true)
        }
    }

    fun updateHeader() {
        // Returns early when there is no current message, which leaves the previous sender and
        // avatar in place.
        val message = player?.currentMessage() ?: return
        binding?.textViewSender?.text = if (MessageUtils.isMessageConsiderAsReceivedMessage(message.status)) {
            UIHelper.getMessageDisplayName(message)
        } else {
            VelvilixApp.instance().getString(R.string.you)
        }

        message.body?.takeIf { it.isNotEmpty() }?.let {
            when {
                // A type 53 body ending in .m4a loads the message avatar only if the conversation
                // mode is 0 or some counterpart is set; otherwise the avatar stays as it was.
                // Other type 53 messages and type 58 messages load the contact's avatar. Any other
                // type, or an empty body, changes nothing.
                message.type == 53 && it.endsWith(".m4a") -> {
                    if (message.conversation.mode == 0 ||
                        message.counterpart != null ||
                        message.trueCounterpart != null ||
                        message.counterparts?.isNotEmpty() == true
                    ) {
                        binding?.imageViewAvatar?.loadAvatar(message, false)
                    }
                }

                message.type == 53 -> {
                    binding?.imageViewAvatar?.loadAvatarPlayer(message.contact, false)
                }

                message.type == 58 -> {
                    binding?.imageViewAvatar?.loadAvatarPlayer(message.contact, false)
                }
            }
        }
    }

    /**
     * state is compared against VoiceNoteState ordinals, and every value other than playing or
     * paused hides the bar. Nothing changes once the activity is finishing.
     */
    fun applyUiState(state: Int, hideForMillis: Boolean) {
        if (activity?.isFinishing == true) return
        when (state) {
            VoiceNoteState.PLAYING_VOICE_NOTE.ordinal -> {
                if (currentJid.isNotEmpty()) {
                    // The status bar takes the call bar color while the bar is shown. The hide
                    // branch resets it, but only while the app is in the foreground.
                    activity?.let { StatusBarUtils.setColorNoTranslucent(it, ContextCompat.getColor(it, R.color.call_bar_color)) }
                    binding?.imageViewPlayPause?.isSelected = true
                    updateHeader()
                    binding?.audioViews?.let { ViewAnimator.show(it) }
                }
            }
            VoiceNoteState.PAUSED_VOICE_NOTE.ordinal -> {
                if (currentJid.isNotEmpty()) {
                    activity?.let { StatusBarUtils.setColorNoTranslucent(it, ContextCompat.getColor(it, R.color.call_bar_color)) }
                    binding?.imageViewPlayPause?.isSelected = false
                    updateHeader()
                    binding?.audioViews?.let { ViewAnimator.show(it) }
                }
            }
            else -> {
                if (!VelvilixApp.instance().isAppInBackground()) {
                    activity?.let { StatusBarUtils.resetStatusBarColor(it) }
                }
                binding?.audioViews?.let { ViewAnimator.hide(it) }
            }
        }
    }

    fun resetState() {
        currentJid = ""
        currentFilePath = ""
        playerActive = false
        // The shared fields are cleared immediately, while the hide is posted to the UI thread so
        // that the view change runs there whichever thread calls this method.
        activity?.runOnUiThread { applyUiState(VoiceNoteState.HIDE_VOICE_NOTE.ordinal, true) }
    }

    /**
     * Only the view and activity references are dropped. The shared player and the companion
     * fields stay as they are.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        activity?.let {
            (it as FragmentActivity).lifecycle.removeObserver(this)
        }
        binding = null
        activity = null
    }

    /**
     * Delivered on the main thread once this object is registered with EventBus. A completed event
     * clears all state. Otherwise the audio is paused only if it is currently playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseAudioEvent(event: PauseAudioPlayerEvent) {
        if (event.audioCompleted) {
            resetState()
        } else if (player?.isPlaying() == true) {
            player?.pause()
            applyUiState(VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true)
        }
    }

    /*
    * Invoked when a member dp update event occurs, to reload the avatar of the
    * current voice note when it belongs to that member.
    * */
    fun refreshAvatar(event: MemberDpUpdateEvent) {
        // The avatar is reloaded only if the views are still bound and the current voice note's
        // contact jid equals the event's jid.
        player?.currentMessage()?.let { message ->
            binding?.imageViewAvatar?.let {
                if (message.contact.jid == event.jid) {
                    it.loadAvatarPlayer(message.contact, false)
                }
            }
        }
    }
}
