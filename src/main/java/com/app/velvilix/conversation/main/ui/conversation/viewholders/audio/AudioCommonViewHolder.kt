/*
 * Binds one audio message row in the chat list: it themes the play button, seekbar thumb and
 * waveform by played state and by sender or receiver side, sets the avatar and indicator icons,
 * and wires the play and speed controls to outgoing events. bindItem runs a fixed sequence:
 * compute isVoiceTreatAsPlayed, set the indicator, apply the theme, set up the player, then adjust
 * upload or download visibility. payloadChanged reruns only parts of that sequence for partial
 * updates. State is shared in three ways: the isVoiceTreatAsPlayed field read by both theme
 * methods, the app-wide audio player's current message matched by uuid, and the Message stored as
 * the tag of the play button's parent layout, which click listeners and the attach and detach
 * hooks read back.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.audio

import app.avatar.ui.bindAvatar
import app.call.bridge.ChatUtils2.formatDuration
import app.util4.hideView
import app.util4.showView
import androidx.core.content.ContextCompat

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedViewHolderDownloadOperation
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.util.views.avatarview.view.AvatarView

import java.io.File

/**
 * Re-use this view holder with different kind of audio messages.
 */
open class AudioCommonViewHolder(
    view: View,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    ExtendedViewHolderDownloadOperation(view, event, expandedMessagesProvider) {
    /**
     * Looked up once per holder and reused on every later bind; handleUploadDownloadView,
     * setAudioIndicator and setMessageProfileImage all change this same view.
     */
    private val avatarView by lazy {
        itemView.findViewById<AvatarView>(R.id.profile_image)
    }
    /**
     * Refreshed from MessageUtils.isVoiceTreatAsPlayed in bindItem and on SENDING_STATUS_CHANGED.
     * changeAudioPlayerTheme and setSeekBarColorTheme read it, so it must be set before either
     * runs.
     */
    private var isVoiceTreatAsPlayed = false

    /**
     * Picks colors along two independent axes: played or not (the field) and receiver or sender
     * (isReceiverMessage). Thumb fill and the imgEncryption drawable depend on both axes; button
     * tint and thumb border depend only on the side. For example, a receiver message that is not
     * yet played gets thumb colorSenderVoicePlayedTinColor, icon ic_pause_audio_receiver, tint
     * audioReceiverButtonTinColor and border audioReceiverThumbBorderColor.
     */
    private fun changeAudioPlayerTheme(item: Message) {
        val imgEncryption = itemView.findViewById<ImageView>(R.id.imgEncryption)
        val audioProgress: PlayerVisualizerSeekbar = itemView.findViewById(R.id.seekBarAudioProgress)
        val imageAudioPlayer = itemView.findViewById<AppCompatImageButton>(R.id.imageAudioPlayer)
        val thumbColor: Int
        val backGroundDrawable: Int
        val thumbBorderColor: Int
        val unPlayedStateColor: Int
        if (isVoiceTreatAsPlayed) {
            thumbColor = if (isReceiverMessage)
                ContextCompat.getColor(itemView.context, R.color.colorSecondaryLightetGray)
            else
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorSecondaryDark
                )

            backGroundDrawable =
                if (isReceiverMessage) R.drawable.ic_receiver_play else R.drawable.ic_sender_play
        } else {
            thumbColor = if (isReceiverMessage)
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorSenderVoicePlayedTinColor
                )
            else
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorSenderVoiceUnPlayedBackgroundColor
                )
            backGroundDrawable = if (isReceiverMessage) R.drawable.ic_pause_audio_receiver else
                R.drawable.ic_pause_audio_sender
        }
        unPlayedStateColor =
            if (isReceiverMessage)
                ContextCompat.getColor(
                    itemView.context,
                    R.color.audioReceiverButtonTinColor
                )
            else
                ContextCompat.getColor(itemView.context, R.color.audioUnPlayedStateTinColor)

        thumbBorderColor =
            if (isReceiverMessage)
                ContextCompat.getColor(itemView.context, R.color.audioReceiverThumbBorderColor)
            else
                ContextCompat.getColor(itemView.context, R.color.audioSenderThumbBorderColor)

        // Only the image of imgEncryption is set here; its visibility is decided in
        // setAudioIndicator and setFileSizeText.
        imgEncryption.setImageResource(backGroundDrawable)
        imageAudioPlayer.setImageResource(R.drawable.audioplaybutton)
        imageAudioPlayer.setColorFilter(unPlayedStateColor)
        // The thumb is themed first, then the waveform and line colors, which reread
        // isVoiceTreatAsPlayed themselves.
        fillSeekbarThumbColor(thumbColor, thumbBorderColor, audioProgress)
        setSeekBarColorTheme(item, audioProgress)
    }

    /**
     * Builds the thumb from the custom_seekbar_thumb layer list: layer 1 is filled with colorMsg
     * and layer 0 with the border color. The resource must have at least two layers, both
     * GradientDrawable, or the casts and index lookups throw.
     */
    private fun fillSeekbarThumbColor(
        colorMsg: Int,
        thumbBorderColor: Int,
        seekBarAudioProgress: PlayerVisualizerSeekbar
    ) {
        val layerDrawable: LayerDrawable =
            ContextCompat.getDrawable(itemView.context, R.drawable.custom_seekbar_thumb) as LayerDrawable
        val innerCircle: GradientDrawable =
            layerDrawable.getDrawable(1) as GradientDrawable
        val border: GradientDrawable =
            layerDrawable.getDrawable(0) as GradientDrawable
        innerCircle.setColor(colorMsg)// Circle color
        border.setColor(thumbBorderColor)
        seekBarAudioProgress.thumb = (layerDrawable)
    }

    /**
     * Returns the shared player's state only when the player holds a message whose uuid equals
     * this one, ignoring case, and returns IDLE otherwise. Null comes back when the matching
     * message's playbackState is null. The player's message is read a second time for the state
     * rather than reusing currentAudioMessage.
     */
    private fun getCurrentPlaybackState(item: Message): PlaybackState? {
        val currentAudioMessage = VelvilixApp.instance.audioPlayer.getMessage()

        return if (currentAudioMessage?.uuid.equals(item.uuid, ignoreCase = true)) {
            VelvilixApp.instance.audioPlayer.getMessage()?.playbackState
        } else PlaybackState.IDLE
    }

    /**
     * When isDownloadPending is anything but 209, both the avatar and the play button are hidden.
     * At 209 the button is shown, and the avatar changes only in two cases: with a null state it
     * is shown, and when PAUSED it becomes INVISIBLE if the speed label is visible and VISIBLE
     * otherwise. PLAYING and IDLE leave the avatar's visibility as it was.
     */
    private fun handleUploadDownloadView(item: Message) {
        val imageAudioUploadDownload =
            itemView.findViewById<AppCompatImageButton>(R.id.imageAudioPlayer)
        if (item.isDownloadPending != 209) {
            hideView(avatarView)
            hideView(imageAudioUploadDownload)
        } else {
            showView(imageAudioUploadDownload)
            val playbackState = getCurrentPlaybackState(item)
            if (playbackState != null) {
                when {
                    playbackState === PlaybackState.PAUSED -> {
                        val txtSpeed = itemView.findViewById<TextView>(R.id.txtSpeed)
                        avatarView.visibility = if (txtSpeed.visibility == View.VISIBLE) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            } else {
                showView(avatarView)
            }
        }
    }

    /**
     * Does work only when runtime is positive and differs from the current max. It then sets max
     * to runtime, sets progress to the player's position if this message is the active one and to
     * 0 otherwise, and loads the waveform from relativeFilePath when that path exists. For
     * example, runtime 12000 with max 100 gives max 12000 and progress 0 for an inactive row. A
     * second call with the same runtime changes nothing, so progress is not refreshed. A runtime
     * of zero or less loads the default visualizer.
     */
    private fun initSeekbarVisualizer(item: Message) {
        val seekBarAudioProgress = itemView.findViewById<PlayerVisualizerSeekbar>(R.id.seekBarAudioProgress)
        if (item.fileParams.runtime > 0) {
            val audioLength = item.fileParams.runtime.takeIf { it != seekBarAudioProgress.max }
            if (audioLength != null) {
                seekBarAudioProgress.max = audioLength
                val isCurrentItemActive = item.uuid == VelvilixApp.instance.audioPlayer.getMessage()?.uuid
                val audioProgress =
                    if (isCurrentItemActive) VelvilixApp.instance.audioPlayer.getCurrentPosition() else 0
                with(seekBarAudioProgress) {
                    progress = audioProgress
                }
                with(seekBarAudioProgress) {
                    item.relativeFilePath?.let { updateVisualizer(File(it)) }
                }
            }
        } else {
            seekBarAudioProgress.loadDefaultVisualizer()
        }
    }

    /**
     * Does nothing when body is null or empty; otherwise imgEncryption is hidden first. For type
     * 53 with a body ending in ".m4a", the indicator is shown when the conversation is single-mode
     * or has any counterpart data. The INVISIBLE value used while the speed label is visible keeps
     * its layout space. Type 53 without ".m4a" and type 58 show the generic audio icon, and other
     * types only end up with the indicator hidden.
     */
    private fun setAudioIndicator(item: Message) {
        item.body.takeIf {
            it.isNullOrEmpty().not()
        }?.let {
            val imgEncryption = itemView.findViewById<ImageView>(R.id.imgEncryption)
            val txtSpeed = itemView.findViewById<TextView>(R.id.txtSpeed)
            imgEncryption.visibility = View.GONE
            when (item.type) {
                53 -> {
                    if (it.endsWith(".m4a")) {
                        if (item.conversation.mode == Conversation.MODE_SINGLE ||
                            item.counterpart != null || item.trueCounterpart != null ||
                            item.counterparts?.isNotEmpty() == true
                        ) {
                            imgEncryption.visibility =
                                if (txtSpeed.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                            val conversation: Conversational? = item.conversation
                            // Mode 2 gets the group icon; any other mode binds the message's own
                            // avatar.
                            if (conversation != null && conversation.mode == 2) {
                                avatarView.setImageResource(R.drawable.jc_group_icon)
                            } else {
                                avatarView.bindAvatar(item, false)
                            }
                        }
                    } else {
                        imgEncryption.visibility = View.GONE
                        avatarView.setImageResource(R.drawable.png_ic_audio)
                    }
                }
                58 -> {
                    imgEncryption.visibility = View.GONE
                    avatarView.setImageResource(R.drawable.png_ic_audio)
                }
            }
        }
    }

    /**
     * Runs when runtime is not positive and on FILE_SIZE_CHANGED. Besides showing the readable
     * size when it is positive and hiding it otherwise, it resets the row's player visuals:
     * progress 0, button deselected, speed label and indicator hidden.
     */
    private fun setFileSizeText(item: Message) {
        val txtFileSize = itemView.findViewById<TextView>(R.id.txtFileSize)
        if (item.fileParams.size > 0) {
            txtFileSize?.let { showView(it) }
            txtFileSize.text = item.fileParams.readableFileSize()
        } else {
            hideView(txtFileSize)
        }
        itemView.findViewById<AppCompatSeekBar>(R.id.seekBarAudioProgress)?.progress = 0
        itemView.findViewById<AppCompatImageButton>(R.id.imageAudioPlayer)?.isSelected = false
        itemView.findViewById<TextView>(R.id.txtSpeed)?.let { hideView(it) }
        itemView.findViewById<ImageView>(R.id.imgEncryption)?.let { hideView(it) }
    }

    /**
     * Uses the same type 53 and counterpart condition as setAudioIndicator; other types keep their
     * avatar as it is.
     */
    private fun setMessageProfileImage(item: Message) {
        if (item.type == 53) {
            if (item.conversation.mode == Conversation.MODE_SINGLE ||
                item.counterpart != null || item.trueCounterpart != null ||
                item.counterparts?.isNotEmpty() == true
            ) {
                avatarView.bindAvatar(item, false)
            }
        }
    }

    /**
     * Chooses color resource ids with the same two axes as changeAudioPlayerTheme and resolves
     * them at the end. Only the played colors differ between the branches; the unplayed colors are
     * the same in both. For a sender, played gives audioPlayedProgressTinColor and not played
     * gives colorSenderVoiceUnPlayedBackgroundColor for both the played waveform and the played
     * line.
     */
    private fun setSeekBarColorTheme(
        item: Message,
        seekBarAudioProgress: PlayerVisualizerSeekbar
    ) {
        val playedStateColor: Int
        val unPlayedStateColor: Int
        val horizontalLinePlayedColor: Int
        val horizontalLineUnPlayedColor: Int
        when {
            isVoiceTreatAsPlayed -> {
                playedStateColor = if (isReceiverMessage)
                    R.color.colorSecondaryLightetGray
                else
                    R.color.audioPlayedProgressTinColor
                unPlayedStateColor = if (isReceiverMessage)
                    R.color.colorReceiverVoiceBackgroundColor
                else
                    R.color.colorSenderVoiceBackgroundColor
                horizontalLinePlayedColor =
                    if (isReceiverMessage)
                        R.color.colorSecondaryLightetGray
                    else
                        R.color.audioPlayedProgressTinColor
                horizontalLineUnPlayedColor =
                    if (isReceiverMessage) R.color.audioReceiverProgressTinColor else R.color.audioSenderProgressTinColor
            }
            else -> {
                playedStateColor =
                    if (isReceiverMessage) R.color.colorSenderVoicePlayedTinColor else R.color.colorSenderVoiceUnPlayedBackgroundColor
                unPlayedStateColor =
                    if (isReceiverMessage) R.color.colorReceiverVoiceBackgroundColor else R.color.colorSenderVoiceBackgroundColor
                horizontalLinePlayedColor =
                    if (isReceiverMessage) R.color.colorSenderVoicePlayedTinColor else R.color.colorSenderVoiceUnPlayedBackgroundColor
                horizontalLineUnPlayedColor =
                    if (isReceiverMessage) R.color.audioReceiverProgressTinColor else R.color.audioSenderProgressTinColor
            }
        }

        with(seekBarAudioProgress) {
            setPlayedStateColor(ContextCompat.getColor(itemView.context, playedStateColor))
            setUnPlayedStateColor(ContextCompat.getColor(itemView.context, unPlayedStateColor))
            setHorizontalLinePlayedColor(
                ContextCompat.getColor(
                    itemView.context,
                    horizontalLinePlayedColor
                )
            )
            setHorizontalLineUnPlayedColor(
                ContextCompat.getColor(
                    itemView.context,
                    horizontalLineUnPlayedColor
                )
            )
        }
    }

    /**
     * Takes the Message from the tag on the passed holder's rootLoyout but rebinds this holder's
     * own views. It rebinds only when the shared player currently holds that message. The uuid
     * comparison here is case-sensitive, unlike getCurrentPlaybackState.
     */
    fun onViewAttachedToWindow(holder: AudioCommonViewHolder) {
        val view = holder.itemView.findViewById<ConstraintLayout>(R.id.rootLoyout)
        val item = view.tag as? Message
        item?.let {
            if (VelvilixApp.instance.audioPlayer.getMessage()?.uuid.equals(it.uuid)) {
                setUpAudioPlayer(item)
            }
        }
    }

    /**
     * Emits AudioMessageViewRecycled with the tagged message so the listener can react to the row
     * leaving the window; it emits nothing when the tag is not a Message.
     */
    fun onViewDetachedFromWindow(holder: AudioCommonViewHolder) {
        val view = holder.itemView.findViewById<ConstraintLayout>(R.id.rootLoyout)
        val item = view.tag as? Message
        item?.let { event.invoke(Events.AudioMessageViewRecycled(it)) }
    }

    /**
     * The waveform is set up first, then the controls follow the shared player's state for this
     * message. In each handled state, the message is stored as the button parent's tag before the
     * click listener is set. The listener reads that tag when clicked, so a recycled row reports
     * whichever message was bound to it last. A null state sets no listener.
     */
    fun setUpAudioPlayer(item: Message) {
        initSeekbarVisualizer(item)

        if (item.fileParams.runtime > 0) {
            when (getCurrentPlaybackState(item)) {
                PlaybackState.PLAYING -> {
                    val imageAudioPlayer = itemView.findViewById<AppCompatImageButton>(R.id.imageAudioPlayer)
                    (imageAudioPlayer.parent as ConstraintLayout).let {
                        it.tag = item
                        // Here item is the clicked View, shadowing the Message parameter. A click
                        // while PLAYING also emits AudioMessageStartPlayback.
                        imageAudioPlayer.setOnClickListener { item ->
                            val view = item.parent as ConstraintLayout
                            val messageEntity = view.tag as? Message
                            event.invoke(
                                Events.AudioMessageStartPlayback(
                                    messageEntity,
                                    view
                                )
                            )
                        }
                    }
                    // isSelected is true only in PLAYING, false in PAUSED, and left unchanged in
                    // IDLE.
                    imageAudioPlayer.isSelected = true
                    val view = imageAudioPlayer.parent as ConstraintLayout
                    val messageEntity = view.tag as? Message
                    // Reports the state together with the row's layout, so the receiver can update
                    // this specific row.
                    event.invoke(
                        Events.AudioMessageStatusUpdate(
                            PlaybackState.PLAYING,
                            messageEntity,
                            view
                        )
                    )
                }

                PlaybackState.PAUSED -> {
                    val imageAudioPlayer = itemView.findViewById<AppCompatImageButton>(R.id.imageAudioPlayer)
                    (imageAudioPlayer.parent as ConstraintLayout).let {
                        it.tag = item
                        // In PAUSED a click asks for a resume instead of a fresh start.
                        imageAudioPlayer.setOnClickListener { item ->
                            val view = item.parent as ConstraintLayout
                            val messageEntity = view.tag as? Message
                            event.invoke(
                                Events.AudioMessageResumePlayback(
                                    messageEntity,
                                    view
                                )
                            )
                        }
                    }
                    imageAudioPlayer.isSelected = false
                    val view = imageAudioPlayer.parent as ConstraintLayout
                    val messageEntity = view.tag as? Message
                    event.invoke(
                        Events.AudioMessageStatusUpdate(
                            PlaybackState.PAUSED,
                            messageEntity,
                            view
                        )
                    )
                }

                PlaybackState.IDLE -> {
                    val imageAudioPlayer = itemView.findViewById<AppCompatImageButton>(R.id.imageAudioPlayer)
                    (imageAudioPlayer.parent as ConstraintLayout).let {
                        it.tag = item
                        imageAudioPlayer.setOnClickListener { item ->
                            val view = item.parent as ConstraintLayout
                            val messageEntity = view.tag as? Message
                            event.invoke(
                                Events.AudioMessageStartPlayback(
                                    messageEntity,
                                    view
                                )
                            )
                        }
                    }
                    // In IDLE the avatar comes back, the speed label is hidden, and txtFileSize is
                    // reused to show the formatted runtime in place of the file size.
                    val profileImage = itemView.findViewById<View>(R.id.profile_image)
                    showView(profileImage)

                    val txtSpeed = itemView.findViewById<View>(R.id.txtSpeed)
                    hideView(txtSpeed)
                    val txtFileSize = itemView.findViewById<AppCompatTextView>(R.id.txtFileSize)
                    showView(txtFileSize)
                    val millis =
                        item.fileParams.runtime
                    txtFileSize.text = formatDuration(millis)
                }

                else -> {}
            }

            // Rebound on every call with a positive runtime. The click sends the label's current
            // text, not a parsed speed value.
            val txtSpeed = itemView.findViewById<AppCompatTextView>(R.id.txtSpeed)
            txtSpeed.setOnClickListener {
                event.invoke(Events.AudioPlaybackSpeedUpdate(txtSpeed.text.toString()))
            }
        } else {
            // Without a runtime there is no player to set up, so the row falls back to showing the
            // file size and is reset to its idle look.
            setFileSizeText(item)
        }
    }

    /**
     * The order matters: the flag must be set before theming reads it. handleUploadDownloadView
     * runs last, so its avatar and button visibility overrides whatever the earlier steps set.
     */
    override fun bindItem(item: Message) {
        super.bindItem(item)
        isVoiceTreatAsPlayed = MessageUtils.isVoiceTreatAsPlayed(item)
        setAudioIndicator(item)
        changeAudioPlayerTheme(item)
        setUpAudioPlayer(item)
        handleUploadDownloadView(item)
    }

    /**
     * PlaybackState payloads are handled before super and return early, so the base class never
     * sees them. Every other payload is cast to MessageDataChanges.
     */
    override fun payloadChanged(change: Any, item: Message) {
        // The chat passes the player's new state (updateMessagePlayingStatus): the player part is
        // bound again from it.
        if (change is PlaybackState) {
            setUpAudioPlayer(item)
            handleUploadDownloadView(item)
            return
        }
        super.payloadChanged(change, item)
        when (change as MessageDataChanges) {
            MessageDataChanges.MESSAGE_PROFILE_IMAGE_UPDATE -> {
                setMessageProfileImage(item)
            }

            // After loading finishes, runtime and file path may now be present, so the player and
            // the visibility are bound again.
            MessageDataChanges.LOADING_DONE -> {
                setUpAudioPlayer(item)
                handleUploadDownloadView(item)
            }
            MessageDataChanges.FILE_SIZE_CHANGED -> {
                setFileSizeText(item)
            }
            // The flag is recomputed. If the message now counts as played, only the theme is
            // reapplied. If not, and fileTransferStatus is 209 with progress 100, the indicator,
            // player and visibility are rebound without retheming. Any other combination leaves
            // the row as it was.
            MessageDataChanges.SENDING_STATUS_CHANGED -> {
                isVoiceTreatAsPlayed = MessageUtils.isVoiceTreatAsPlayed(item)
                when {
                    isVoiceTreatAsPlayed -> changeAudioPlayerTheme(item)
                    item.fileTransferStatus == 209 &&
                            item.progress == 100 -> {
                        setAudioIndicator(item)
                        setUpAudioPlayer(item)
                        handleUploadDownloadView(item)
                    }
                }
            }

            else -> {}
        }
    }
}
