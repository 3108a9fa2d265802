/*
 * Shows the app's current message on its own screen, with the sender avatar, a quoted-reply card
 * and an audio player driven by the shared application audio player. onCreate captures the message
 * and registers for EventBus, and onViewCreated builds the views through initUserInterface. Button
 * taps go through messageEvent into the start, status and speed handlers, which drive the shared
 * player and replace the AudioMessageViewWrapper around the layout. isVoiceTreatAsPlayed, set once
 * playback starts or reports status, picks the accent colours that changeAudioPlayerTheme applies.
 * Pausing, closing or a delete-for-everyone event stops playback of this screen's message, and
 * coming back after a pause can ask for a PIN when the conversation is hidden.
 */
package com.app.velvilix.conversation.main.ui.conversation


import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.app.velvilix.databinding.ViewOnceAudioBinding

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager

import app.avatar.ui.AvatarBinder

import com.app.velvilix.conversation.main.xmpp.Jid

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.MessageDeletedEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar
import com.app.velvilix.conversation.main.ui.util.ViewUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.bumptech.glide.Glide

import java.io.File
import java.util.Locale

import app.call.bridge.PermissionSettings
import app.call.bridge.AvatarImages
import app.call.bridge.ChatUtils2

import app.util4.hideView
import app.util4.showView

import org.apache.commons.io.FilenameUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.velvilix.voicenote.VoiceNotePresenter

import app.pin.DialogHelper

import app.pin.PinVerificationListener
import com.app.velvilix.R

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Fragment whose state lives in the nullable binding and the three fields below.
 * audioMessageViewWrapper and dialogManager, used throughout, are not declared in this class.
 */
@AndroidEntryPoint
class ViewOnceAudioFragment : Hilt_ViewOnceAudioFragment() {

    companion object {
        const val TAG = "ViewOnceAudioFragment"
    }

    /**
     * Set in onCreateView and read null-safely everywhere, so a call that arrives before the view
     * exists does nothing.
     */
    private var viewDataBinding: ViewOnceAudioBinding? = null

    /**
     * Captured once in onCreate from the application's current message. Every UI step uses it, and
     * the player checks compare against its uuid. A null value makes resetAudioPlayer stop
     * whatever is playing.
     */
    private var selectedMessage: Message? = null
    /**
     * Becomes true once playback starts or a status update arrives for the playing message.
     * changeAudioPlayerTheme and setSeekBarColorTheme then switch from the unplayed to the played
     * accent colour and play icon. Nothing in this class sets it back to false.
     */
    private var isVoiceTreatAsPlayed = false
    /**
     * Set in onPause, so the PIN check in onResume runs only after the screen has been paused at
     * least once, never on the first resume after creation.
     */
    private var shouldAskForHideChatPin = false

    /**
     * Deliberately empty: this screen has no work to do when the backend connects.
     */
    override fun onBackendConnected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the @Subscribe handlers stay live for the whole
        // fragment lifetime, including while the view is destroyed.
        EventBus.getDefault().register(this)
        // Read before onCreateView so initUserInterface has the message; if it is null, the
        // avatar, quote card and player are not set up.
        selectedMessage = VelvilixApp.instance().currentMessage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent container; the binding is kept in viewDataBinding for later
        // null-safe access.
        val binding = ViewOnceAudioBinding.inflate(inflater)
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is built before the back callback is added. The callback is tied to
        // viewLifecycleOwner, so it goes away with the view. Back presses go through
        // closeViewOnceScreen, which stops audio and returns a result flag instead of doing a
        // plain pop.
        initUserInterface()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeViewOnceScreen()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageDelete(messageDeletedEvent: MessageDeletedEvent) {
        // Only delete-for-everyone events close the screen, and only when the deleted ids include
        // this message's remoteMsgId. With no message the lookup uses null, which matches only if
        // the list holds a null id.
        if (messageDeletedEvent.deleteForEveryone) {
            if (messageDeletedEvent.messageUUIds.contains(selectedMessage?.remoteMsgId)) {
                closeViewOnceScreen()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Arms the PIN check for the next resume and stops playback of this screen's message while
        // the screen is not visible.
        shouldAskForHideChatPin = true
        resetAudioPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Example: the user leaves and returns to a message from a hidden conversation. The
        // content is hidden and the PIN dialog opens; successful verification shows the content
        // again, and cancelling finishes the whole activity rather than popping only this
        // fragment.
        if (shouldAskForHideChatPin) {
            selectedMessage?.let {
                val conversation = it.conversation as? Conversation
                // Non-Conversation values and conversations that are not hidden skip the prompt
                // entirely.
                if (conversation != null && isHidden(conversation)) {
                    viewDataBinding?.content?.root?.hideView()
                    activity?.let { activity ->
                        DialogHelper.showExtendedPrivacyDialog(
                            activity,
                            childFragmentManager,
                            object : PinVerificationListener {
                                override fun pinVerifiedSuccessfully() {
                                    viewDataBinding?.content?.root?.showView()
                                }

                                override fun pinCreatedSuccessfully() {}

                                override fun onDismiss(isCancelled: Boolean) {
                                    if (isCancelled) {
                                        // A dismissal that was not a cancel leaves the content
                                        // hidden until verification succeeds.
                                        activity.finish()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The getter builds a fresh dispatch lambda on every read, and the setter discards any
     * assigned value, so this dispatch can't be replaced from outside. Four audio events are
     * handled here. Every other event, including SaveAudioPlaybackSpeed and
     * AudioMessageResumePlayback, goes to the superclass handler.
     */
    override var messageEvent: (Events) -> Unit
        get() = { event: Events ->
            when (event) {
                is Events.StopAudioPlay -> {
                    resetAudioPlayer()
                }

                is Events.AudioMessageStatusUpdate -> {
                    audioMessageStatusUpdate(event)
                }

                is Events.AudioMessageStartPlayback -> {
                    audioMessageStartPlayback(event)
                }

                is Events.AudioPlaybackSpeedUpdate -> {
                    audioPlaybackSpeedUpdate(event)
                }

                else -> {
                    super.messageEvent.invoke(event)
                }
            }
        }
        set(value) {}

    /**
     * Forwarding is not offered from this screen, so the request is ignored.
     */
    override fun openForwardListFragment(messages: ArrayList<Message>) {}

    /**
     * Toggles or starts playback for the tapped layout. Without media permission it requests the
     * permission and drops this tap. If the wrapper's tagged message matches the event's message
     * and the player already holds a message, the tap pauses or resumes; if the player is empty,
     * it plays selectedMessage from position 0. In every other case it first stops this message if
     * it is playing, resets the voice-note session and the old wrapper UI, and then plays
     * selectedMessage from 0.
     */
    @Subscribe
    fun audioMessageStartPlayback(event: Events.AudioMessageStartPlayback) {
        if (permissionsGranted()) {
            // Set before changeAudioPlayerTheme below, so the played colours show from the first
            // tap.
            isVoiceTreatAsPlayed = true
            val mgr = VelvilixApp.instance().audioPlayer
            selectedMessage?.let {
                // Attached again on every tap, so the player's callbacks reach this fragment's
                // audioPlayerEvent.
                mgr.setListener(audioPlayerEvent)
                val tag = audioMessageViewWrapper?.tag
                if (tag != null && event.message?.uuid.equals(
                        tag.uuid,
                        ignoreCase = true
                    )
                ) {
                    changeAudioPlayerTheme()
                    if (mgr.getMessage() != null) {
                        if (mgr.isPlaying()) {
                            mgr.pause()
                        } else {
                            // On resume the wrapper is rebuilt around the event's layout, so
                            // progress draws into the views that were tapped.
                            audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                            mgr.resume()
                        }
                    } else {
                        // Clears any voice-note session before the shared player is reused for
                        // this message.
                        VoiceNotePresenter.VoiceNoteSession.reset()
                        audioMessageViewWrapper?.resetPlayerUi()
                        audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                        mgr.play(it, 0, false)
                    }
                } else {
                    changeAudioPlayerTheme()
                    resetAudioPlayer()
                    VoiceNotePresenter.VoiceNoteSession.reset()
                    audioMessageViewWrapper?.resetPlayerUi()
                    audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                    mgr.play(it, 0, false)
                }
            }
        }
    }

    /**
     * Syncs the UI with the shared player, but only for the message the player holds; events for
     * other messages are ignored. PAUSED only moves the seek bar to the player's position and
     * duration. Any other state attaches the listener again, swaps in a wrapper for the event's
     * layout, starts its UI and shows the current speed. setUpAudioPlayer sends this event when
     * the screen opens on a message that is already playing or paused.
     */
    @Subscribe
    fun audioMessageStatusUpdate(event: Events.AudioMessageStatusUpdate) {
        val mgr = VelvilixApp.instance().audioPlayer
        event.message?.uuid?.let {
            if (it.equals(mgr.getMessage()?.uuid, ignoreCase = true)) {
                isVoiceTreatAsPlayed = true
                if (event.playbackState == PlaybackState.PAUSED) {
                    ViewUtils.setAudioMessageSeekBar(
                        mgr.getCurrentPosition(),
                        mgr.getDuration(),
                        event.audioLayout
                    )
                } else {
                    mgr.setListener(audioPlayerEvent)
                    audioMessageViewWrapper?.resetPlayerUi()
                    audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                    audioMessageViewWrapper?.onStart()
                    audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(
                        mgr.getPlaybackSpeed()
                            .value
                    )
                }
            }
        }
    }

    /**
     * Acts only while playing: it toggles the player's speed, shows the new value on the speed
     * label and sends SaveAudioPlaybackSpeed through messageEvent, which passes it to the
     * superclass handler. A tap while paused or idle changes nothing, and the event's text is not
     * read.
     */
    @Subscribe
    fun audioPlaybackSpeedUpdate(event: Events.AudioPlaybackSpeedUpdate) {
        val mgr = VelvilixApp.instance().audioPlayer
        if (mgr.isPlaying()) {
            mgr.toggleSpeed()
            audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(
                mgr.getPlaybackSpeed()
                    .value
            )
            // Save the updated playback speed
            messageEvent.invoke(Events.SaveAudioPlaybackSpeed(mgr.getPlaybackSpeed().value))
        }
    }

    /**
     * Stops and resets the shared player only when it is playing or paused. With a selected
     * message, it returns early if the player holds no message or holds one whose uuid differs
     * (compared case-sensitively), so audio from another message keeps playing. With no selected
     * message, any playback is stopped. Called from onPause, closeViewOnceScreen, the
     * StopAudioPlay event and before a new playback starts.
     */
    fun resetAudioPlayer() {
        val mgr = VelvilixApp.instance().audioPlayer
        if (mgr.isPlaying() || mgr.isPaused()) {
            // Only stop the player when it holds this screen's message
            if (selectedMessage != null) {
                if (mgr.getMessage() == null) {
                    return
                }
                val playingUuid = mgr.getMessage()?.uuid
                if (!playingUuid.equals(selectedMessage?.uuid, ignoreCase = false)) {
                    return
                }
            }
            mgr.stop()
            mgr.reset()
            // Colours are applied again after stopping, so the controls match the current played
            // flag.
            changeAudioPlayerTheme()
        }
    }

    /**
     * Colours the play icon, the button and the seek-bar thumb from isVoiceTreatAsPlayed. Played
     * uses voice_accent_played with ic_voice_play_played; otherwise the unplayed colour and
     * ic_voice_play are used. requireContext throws when the fragment is detached, so this needs
     * an attached fragment.
     */
    private fun changeAudioPlayerTheme() {
        val accentColor: Int =
            if (isVoiceTreatAsPlayed) {
                ContextCompat.getColor(requireContext(), R.color.voice_accent_played)
            } else {
                ContextCompat.getColor(requireContext(), R.color.voice_accent_unplayed)
            }
        val playPauseIcon: Int = if (isVoiceTreatAsPlayed) R.drawable.ic_voice_play_played else R.drawable.ic_voice_play
        val circleThumb: Int = R.drawable.ic_voice_seek_thumb
        viewDataBinding?.let { binding ->
            binding.content.let { content ->
                content.icon.setImageResource(playPauseIcon)
                content.button.setImageResource(R.drawable.ic_voice_button)
                content.button.setColorFilter(accentColor)

                // The thumb drawable is loaded fresh and tinted before it is set, so the tint
                // doesn't rely on a shared drawable instance.
                val drawable = AppCompatResources.getDrawable(requireContext(), circleThumb)
                drawable?.setTint(accentColor)
                content.seekbar.setThumb(drawable)
                setSeekBarColorTheme(content.seekbar)
            }
        }
    }

    /**
     * The played part of the bar follows the same played/unplayed accent choice; the unplayed
     * track always uses voice_unplayed_track.
     */
    private fun setSeekBarColorTheme(seekBarAudioProgress: PlayerVisualizerSeekbar) {
        val context = requireContext()
        seekBarAudioProgress.setPlayedStateColor(
            ContextCompat.getColor(
                context,
                if (isVoiceTreatAsPlayed) {
                    R.color.voice_accent_played
                } else {
                    R.color.voice_accent_unplayed
                }
            )
        )
        seekBarAudioProgress.setUnPlayedStateColor(
            ContextCompat.getColor(
                context,
                R.color.voice_unplayed_track
            )
        )
    }

    /**
     * Hides the extra received-message views, sets up the toolbar, and then binds the avatar,
     * quote card and player from selectedMessage.
     */
    private fun initUserInterface() {
        hideView()
        toolbarOperation()
        setMessageProfileImage(selectedMessage)
        selectedMessage?.let {
            generateQuoteMessage(it)
            setUpAudioPlayer(it)
        }
        // The header name text shows the relative time since mergedTimeSent, or null when there is
        // no message.
        viewDataBinding?.content?.header?.nameText?.text = selectedMessage?.let {
            UIHelper.readableTimeDifference(requireContext(), it.mergedTimeSent)
        }
    }

    /**
     * Hides the header images, the action bar, the group sender name views and two extra views
     * looked up by id, leaving only the audio bubble.
     */
    private fun hideView() {
        viewDataBinding?.content?.let { content ->
            listOf(
                content.header.tertiaryImage,
                content.header.secondaryImage,
                content.header.primaryImage,
                content.actions.root,
                content.textViewGroupMessageUserNameMsgRcvd,
                content.textViewGroupMessageUserNickNameMsgRcvd,
                content.root.findViewById<View>(R.id.received_extra_view_first),
                content.root.findViewById<View>(R.id.received_extra_view_second)
            ).forEach { it.hideView() }
        }
    }

    /**
     * The title uses the contact's displayName when present, otherwise systemName, which is null
     * when there is no contact. The subtitle formats timeSent for message info and falls back to 0
     * when there is no message.
     */
    private fun setToolBarText() {
        viewDataBinding?.toolbar?.let { toolBar ->
            toolBar.title = if (selectedMessage?.contact != null &&
                selectedMessage?.contact?.displayName != null
            ) {
                selectedMessage?.contact?.displayName
            } else {
                selectedMessage?.contact?.systemName
            }
            toolBar.subtitle = UIHelper.getReadableTimeForMessageInfo(
                toolBar.context,
                selectedMessage?.timeSent ?: 0L
            )
        }
    }

    /**
     * Binds the avatar unless both of these hold: the message is missing, has no conversation or
     * is not in single mode; and it has no counterpart, no true counterpart and a null or empty
     * counterparts list. Example: a group message whose counterparts list has size 2 still binds,
     * while a null item returns early.
     */
    private fun setMessageProfileImage(item: Message?) {
        val conversation = item?.conversation
        if (item == null || conversation == null ||
            conversation.mode != Conversation.MODE_SINGLE
        ) {
            if (item?.counterpart == null
                && item?.trueCounterpart == null && !(item?.counterparts != null &&
                    item.counterparts.size > 0)
            ) {
                return
            }
        }
        viewDataBinding?.let { binding ->
            AvatarBinder.bindAvatar(binding.content.avatar, item, false)
        }
    }

    /**
     * Fills the reply card only when isRepliedMessage is 1, the message is not deleted and its
     * replied message is present; otherwise the card is hidden. The sender label defaults to the
     * "you" string and is replaced only when the quoted message counts as received. The quoted
     * message's type picks the label, icon and image source for setQuoteMessageData. Unknown types
     * fall back to checks on mime type, geo URI, emoji-only body and plain text.
     */
    private fun generateQuoteMessage(item: Message) {
        val quoteMessage = item.repliedMessage
        if (item.isRepliedMessage == 1 && !item.isDeleted && quoteMessage != null) {
            var senderName = ""
            viewDataBinding?.let { binding ->
                val viewHolder = binding.content.card
                viewHolder.root.showView()
                viewHolder.image.setClipToOutline(true)
                var fromUserName: String? = getString(R.string.you)
                val counterPart = Jid.of(quoteMessage.counterpart).asBareJid()
                val type = quoteMessage.type
                var fileName: String? = null
                // For type 52 the file name comes from fileParams. If that is missing, it is the
                // last path segment of relativeFilePath, or empty when neither exists. Other types
                // keep null here, so their labels fall back to the preview strings.
                if (type == 52) {
                    fileName = quoteMessage.fileParams?.filename
                    if (fileName.isNullOrEmpty()) {
                        val msgFile = quoteMessage.relativeFilePath
                        fileName = msgFile?.let { File(msgFile).name } ?: ""
                    } else {
                        fileName = quoteMessage.fileParams?.filename
                    }
                }
                if (quoteMessage.isMessageConsiderAsReceivedMessage()) {
                    // Multi mode shows the replied contact's display name, or empty. Mode 2 uses
                    // the group "you" string. Any other mode looks up the contact by bare JID
                    // through the service, which gives null when the service reference or the
                    // contact is absent.
                    when (item.conversation?.mode) {
                        Conversation.MODE_MULTI -> {
                            val quotedContact = item.repliedMessageContact
                            fromUserName = quotedContact?.displayName ?: ""
                        }
                        2 -> {
                            fromUserName = getString(R.string.quote_from_group_you)
                        }
                        else -> {
                            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
                            fromUserName = xmppConnectionService?.getContactByJid(
                                counterPart
                            )?.displayName
                        }
                    }
                }
                // Card colours are applied before the texts and images are filled in.
                modifyQuoteMessageColors()
                when (quoteMessage.type) {
                    11 -> {
                        setQuoteMessageData(
                            fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_contact,
                            getString(R.string.quote_photo), viewHolder.timeText,
                            R.drawable.ic_quote_image_small, viewHolder.image, null
                        )
                    }
                    53 -> {
                        val msgBody = quoteMessage.body
                        if (!msgBody.isNullOrEmpty()) {
                            setAudioVoiceQuoteMessageForBackwardCompatible(
                                msgBody, fromUserName, viewHolder.subtitleText, fileName
                            )
                        }
                    }
                    // These three types share the view-once icon with a label from ChatUtils2. No
                    // default icon or message is passed, so the image view is hidden.
                    66, 61, 62 -> {
                        setQuoteMessageData(
                            fromUserName, viewHolder.subtitleText, R.drawable.ic_quote_view_once,
                            ChatUtils2.getMessageTypeLabel(quoteMessage, requireContext(), true),
                            viewHolder.timeText, null, viewHolder.image, null
                        )
                    }
                    // GIF and sticker quotes pass the message itself, so setQuoteMessageData shows
                    // the image view and loads a link image or thumbnail into it.
                    56 -> {
                        setQuoteMessageData(
                            fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_photo,
                            getString(R.string.preview_gif), viewHolder.timeText,
                            null, viewHolder.image, quoteMessage
                        )
                    }
                    57 -> {
                        setQuoteMessageData(
                            fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_photo,
                            getString(R.string.preview_sticker), viewHolder.timeText,
                            null, viewHolder.image, quoteMessage
                        )
                    }
                    58 -> {
                        setQuoteMessageData(
                            fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_voice_note,
                            fileName ?: getString(R.string.preview_audio), viewHolder.timeText,
                            R.drawable.ic_quote_gif_small, viewHolder.image, null
                        )
                    }
                    else -> {
                        // With no matching type the mime prefix decides. Messages with no mime
                        // type go to the geo, emoji-only or text handling.
                        val mimeType = quoteMessage.mimeType
                        if (mimeType != null) {
                            if (mimeType.startsWith("video/")) {
                                setQuoteMessageData(
                                    fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_video,
                                    fileName ?: getString(R.string.preview_video),
                                    viewHolder.timeText, null, viewHolder.image, quoteMessage
                                )
                            } else if (mimeType.startsWith("image/")) {
                                // Example: for image/gif, the subtype gif is compared with the
                                // lowercased preview_gif string. A match gives the GIF label and
                                // anything else the photo label; a found file name overrides both.
                                val qmSplitType = mimeType.split("/").toTypedArray()
                                val qmType: String = if (qmSplitType[1] == getString(R.string.preview_gif).lowercase(Locale.getDefault())) {
                                    getString(R.string.preview_gif)
                                } else {
                                    getString(R.string.preview_photo)
                                }
                                setQuoteMessageData(
                                    fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_photo,
                                    fileName ?: qmType, viewHolder.timeText, null,
                                    viewHolder.image, quoteMessage
                                )
                            } else if (mimeType.startsWith("audio/")) {
                                val msgBody = quoteMessage.body
                                if (!msgBody.isNullOrEmpty()) {
                                    setAudioVoiceQuoteMessageForBackwardCompatible(
                                        msgBody,
                                        fromUserName, viewHolder.subtitleText, fileName
                                    )
                                }
                            } else {
                                // Other files get the document preview only when relativeFilePath
                                // has an extension; otherwise the card's texts are left unset.
                                val fileExt = FilenameUtils.getExtension(quoteMessage.relativeFilePath)
                                if (fileExt != null && fileExt.length > 0) {
                                    setQuoteMessageData(
                                        fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_document,
                                        fileName ?: getString(R.string.preview_document),
                                        viewHolder.timeText, R.drawable.ic_quote_file_small,
                                        viewHolder.image, null
                                    )
                                }
                            }
                        } else if (quoteMessage.isGeoUri) {
                            setQuoteMessageData(
                                fromUserName, viewHolder.subtitleText, R.drawable.ic_preview_location,
                                getString(R.string.preview_location), viewHolder.timeText, null,
                                viewHolder.image, quoteMessage
                            )
                        } else if (quoteMessage.bodyIsOnlyEmojis()
                            && quoteMessage.type != 4
                        ) {
                            // Emoji-only bodies are shown unchanged, except for type 4, which
                            // falls through to the text branch.
                            senderName = quoteMessage.body
                            setQuoteMessageData(
                                fromUserName, viewHolder.subtitleText, null, senderName,
                                viewHolder.timeText, null, viewHolder.image, null
                            )
                        } else {
                            // Example: with a limit of 100 and a 250-character body, the first 100
                            // characters are kept before participant tags are replaced with names.
                            // A null body becomes empty.
                            val lengthLimit =
                                requireContext().resources.getInteger(
                                    R.integer.quote_message_length_limit
                                )
                            val body = quoteMessage.body
                            if (body != null && body.length > lengthLimit) {
                                senderName = body.substring(0, lengthLimit)
                            } else {
                                senderName = quoteMessage.body ?: ""
                            }
                            senderName = TagParticipantsUtils.updateMessageBodyWithParticipantsName(
                                senderName, quoteMessage.tagParticipants
                            )
                            // When the text holds an email address, the quoted message is passed
                            // along, so the image view becomes visible and loads link metadata or
                            // a thumbnail; otherwise the image is hidden.
                            if (senderName.isNotEmpty() &&
                                !TextUtils.isEmpty(StringUtils.checkEmailAvailability(senderName))
                            ) {
                                setQuoteMessageData(
                                    fromUserName, viewHolder.subtitleText, 0,
                                    senderName, viewHolder.timeText, null, viewHolder.image, quoteMessage
                                )
                            } else {
                                setQuoteMessageData(
                                    fromUserName, viewHolder.subtitleText, null,
                                    senderName, viewHolder.timeText, null, viewHolder.image, null
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Messages that are not replies hide the whole quote card.
            viewDataBinding?.let { binding ->
                binding.content.card.root.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true when media permission is held. Otherwise it starts a permission request and
     * returns false, and the caller drops this playback attempt.
     */
    private fun permissionsGranted(): Boolean {
        var b = true
        if (!PermissionSettings.hasMediaPermission()) {
            b = false
            requestPermission(PermissionSettings.getMediaPermission())
        }
        return b
    }

    /**
     * Resolves the activity from the fragment's context, which may be wrapped, and requests the
     * single permission with request code 21554.
     */
    private fun requestPermission(permission: String) {
        ActivityCompat.requestPermissions(
            FragmentComponentManager.findActivity(context) as Activity,
            arrayOf(permission),
            21554
        )
    }

    /**
     * Only view-once messages get the info menu and a navigation click that closes the screen;
     * every message still gets its toolbar text. The info item opens a dialog showing
     * ic_view_once_video_info for type 62 and the photo variant otherwise. The listener reports
     * every menu item as handled.
     */
    private fun toolbarOperation() {
        if (selectedMessage?.let { MessageUtils.isViewOnceMessage(it) } == true) {
            viewDataBinding?.let { toolBar ->
                toolBar.toolbar?.let { toolbar ->
                    toolbar.inflateMenu(R.menu.menu_view_once)
                    toolbar.setOnMenuItemClickListener { item: MenuItem ->
                        if (item.itemId == R.id.action_view_once_info) {
                            toolbar.context?.let {
                                ChatUtils2.showViewOnceInfoDialog(
                                    it,
                                    dialogManager,
                                    if (selectedMessage?.type == 62) R.drawable.ic_view_once_video_info else R.drawable.ic_view_once_photo_info
                                )
                            }
                        }
                        true
                    }
                    toolbar.setNavigationOnClickListener { this.closeViewOnceScreen() }
                }
            }
        }
        setToolBarText()
    }

    /**
     * Needs the view; without a binding nothing happens. Audio is stopped first. Then a true flag
     * under the key ViewOnceAudioFragment is stored in the previous back-stack entry's saved
     * state, and the stack is popped. With no previous entry, only the pop happens.
     */
    private fun closeViewOnceScreen() {
        viewDataBinding?.root?.let { view ->
            resetAudioPlayer()
            // Pass a result flag back to the previous destination
            view.findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("ViewOnceAudioFragment", true)
            view.findNavController().popBackStack()
        }
    }

    /**
     * Click handler for a playing button. The parent ConstraintLayout carries the message as its
     * tag, which setUpAudioPlayer sets; if the parent is not a ConstraintLayout, the cast throws.
     */
    fun onPlayClick(clicked: View) {
        val parent = clicked.parent as ConstraintLayout
        messageEvent.invoke(Events.AudioMessageStartPlayback(parent.tag as? Message, parent))
    }

    /**
     * Same as onPlayClick, but sends AudioMessageResumePlayback, which messageEvent passes to the
     * superclass handler.
     */
    fun onResumeClick(clicked: View) {
        val parent = clicked.parent as ConstraintLayout
        messageEvent.invoke(Events.AudioMessageResumePlayback(parent.tag as? Message, parent))
    }

    /**
     * Applies the theme and prepares the seek bar. When runtime is positive, it wires the button
     * from the shared player's state for this message. PLAYING and PAUSED tag the layout and send
     * a status update at once, so the wrapper and seek bar catch up. IDLE wires a start-playback
     * click and shows the avatar and the formatted runtime. A null state leaves the button
     * unwired. A runtime of zero or less shows the file size instead.
     */
    private fun setUpAudioPlayer(item: Message) {
        changeAudioPlayerTheme()
        initSeekbarVisualizer(item)
        if (item.fileParams.runtime > 0) {
            when (getCurrentPlaybackState(item)) {
                PlaybackState.PLAYING -> {
                    viewDataBinding?.let { binding ->
                        binding.content.let { cl ->
                            cl.button.let { button ->
                                val layout = button.parent as ConstraintLayout
                                // The tag must be set before the click handler or the status event
                                // reads the message back from the parent.
                                layout.tag = item
                                button.setOnClickListener { clicked -> onPlayClick(clicked) }
                                button.isSelected = true
                                val cl = button.parent as ConstraintLayout
                                val message = cl.tag as? Message
                                messageEvent.invoke(
                                    Events.AudioMessageStatusUpdate(
                                        PlaybackState.PLAYING,
                                        message,
                                        cl
                                    )
                                )
                            }
                        }
                    }
                }

                PlaybackState.PAUSED -> {
                    viewDataBinding?.let { binding ->
                        binding.content.let { cl ->
                            cl.button.let { button ->
                                val layout = button.parent as ConstraintLayout
                                layout.tag = item
                                button.setOnClickListener { clicked -> onResumeClick(clicked) }
                                button.isSelected = false
                                val cl = button.parent as ConstraintLayout
                                val message = cl.tag as? Message
                                messageEvent.invoke(
                                    Events.AudioMessageStatusUpdate(
                                        PlaybackState.PAUSED,
                                        message,
                                        cl
                                    )
                                )
                            }
                        }
                    }
                }

                PlaybackState.IDLE -> {
                    viewDataBinding?.let { binding ->
                        binding.content.let { cl ->
                            cl.button.let { button ->
                                val layout = button.parent as ConstraintLayout
                                layout.tag = item
                                button.setOnClickListener {
                                    val cl = button.parent as ConstraintLayout
                                    val message = cl.tag as? Message
                                    messageEvent.invoke(
                                        Events.AudioMessageStartPlayback(
                                            message,
                                            cl
                                        )
                                    )
                                }
                            }
                        }
                    }
                    viewDataBinding?.let { binding ->
                        binding.content.let { cl ->
                            cl.avatar.showView()
                            // The speed label stays hidden until playback begins.
                            cl.textViewAudioSpeed.hideView()
                            cl.textViewRunTime.let { textView ->
                                textView.showView()
                                textView.text = ChatUtils2.formatDuration(
                                    item.fileParams.runtime
                                )
                            }
                        }
                    }
                }

                else -> {}
            }

            // A click on the speed label sends its current text, but the handler only toggles
            // speed while playing.
            viewDataBinding?.content?.let { binding ->
                binding.textViewAudioSpeed.let { speedView ->
                    speedView.setOnClickListener {
                        messageEvent.invoke(
                            Events.AudioPlaybackSpeedUpdate(
                                speedView.text.toString()
                            )
                        )
                    }
                }
            }

        } else {
            setFileSizeText(item)
        }
    }

    /**
     * Shows the readable file size when it is known and hides it when size is 0 or less. Progress,
     * the button and the speed label are reset to the idle look.
     */
    private fun setFileSizeText(item: Message) {
        viewDataBinding?.content?.let { binding ->
            if (item.fileParams.size > 0) {
                binding.textViewRunTime.showView()
                binding.textViewRunTime.text = item.fileParams.readableFileSize()
            } else {
                binding.textViewRunTime.hideView()
            }
            binding.seekbar.progress = 0
            binding.button.isSelected = false
            binding.textViewAudioSpeed.hideView()
        }
    }

    /**
     * Sets the seek bar maximum to runtime. Progress becomes the player's position when the player
     * holds this message (uuid compared exactly), else 0. The waveform is then drawn from the
     * local file. Example: runtime 4500 with max 100 gives max 4500; if max is already 4500,
     * progress and the visualizer are left unchanged. A runtime of zero or less loads the default
     * visualizer.
     */
    private fun initSeekbarVisualizer(item: Message) {
        if (item.fileParams.runtime > 0) {
            var maxCount: Int? = item.fileParams.runtime
            if (maxCount == viewDataBinding?.content?.seekbar?.max) {
                maxCount = null
            }
            maxCount?.let {
                viewDataBinding?.let { binding ->
                    binding.content.seekbar.max = it
                }
                viewDataBinding?.let { binding ->
                    binding.content.seekbar.progress =
                        if (item.uuid == VelvilixApp.instance.audioPlayer.getMessage()?.uuid) {
                            VelvilixApp.instance().audioPlayer.getCurrentPosition()
                        } else {
                            0
                        }
                }
                // Without a local file path the waveform is left as it was.
                item.relativeFilePath?.let { file ->
                    viewDataBinding?.let { binding ->
                        binding.content.seekbar.updateVisualizer(File(file))
                    }
                }
            }
        } else {
            viewDataBinding?.let { binding ->
                binding.content.seekbar.loadDefaultVisualizer()
            }
        }
    }

    /**
     * Returns the playbackState stored on the player's message when its uuid matches the item's,
     * ignoring case; that value may be null. Any other case gives IDLE, including an empty player
     * with a non-null item uuid.
     */
    private fun getCurrentPlaybackState(item: Message): PlaybackState? {
        var playbackState: PlaybackState? = null
        if (VelvilixApp.instance.audioPlayer.getMessage()?.uuid
                .equals(
                    item.uuid,
                    ignoreCase = true
                )
        ) {
            playbackState =
                VelvilixApp.instance.audioPlayer.getMessage()?.playbackState
        } else {
            playbackState = PlaybackState.IDLE
        }
        return playbackState
    }

    /**
     * Chooses the quote look from the body. A body ending in .m4a gets the audio-file icon and the
     * voice-message label; anything else gets the voice-note icon with the file name, or the audio
     * preview label. The text goes into the card's timeText and needs its image view, so nothing
     * is set without the binding.
     */
    private fun setAudioVoiceQuoteMessageForBackwardCompatible(
        msgBody: String,
        fromUserName: String?,
        textViewUserName: TextView?,
        fileName: String?
    ) {
        val textViewQuoteMessageBody = viewDataBinding?.content?.card?.timeText
        val messageImage = viewDataBinding?.content?.card?.image
        if (msgBody.endsWith(".m4a")) {
            messageImage?.let { image ->
                setQuoteMessageData(
                    fromUserName, textViewUserName,
                    R.drawable.ic_preview_audio_file, getString(R.string.quote_voice_message), textViewQuoteMessageBody,
                    R.drawable.ic_quote_audio_small, image, null
                )
            }
        } else {
            messageImage?.let { image ->
                setQuoteMessageData(
                    fromUserName, textViewUserName, R.drawable.ic_preview_voice_note,
                    fileName ?: requireContext().getString(R.string.preview_audio),
                    textViewQuoteMessageBody, R.drawable.ic_quote_gif_small, image, null
                )
            }
        }
    }

    /**
     * Applies fixed resource colours to the card background, title tint, subtitle text and time
     * text.
     */
    private fun modifyQuoteMessageColors() {
        viewDataBinding?.let { binding ->
            binding.content.card.let { viewHolder ->
                val cardColor: Int =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.quote_card_background
                    )
                viewHolder.card.setCardBackgroundColor(cardColor)
                val colorStateList: ColorStateList? =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.quote_title_tint
                    )
                viewHolder.titleText.setBackgroundTintList(colorStateList)

                val textSubtitleColor: Int =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.quote_subtitle_text
                    )
                viewHolder.subtitleText.setTextColor(textSubtitleColor)

                val timeColor: Int =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.quote_time_text
                    )
                viewHolder.timeText.setTextColor(timeColor)
            }
        }
    }

    /**
     * Writes the name and body, then chooses the image. A defaultResource icon wins. Otherwise a
     * message loads its link-preview image, a static map when the body is the location label on a
     * geo message, or its file thumbnail. With neither, the image is hidden.
     */
    private fun setQuoteMessageData(
        name: String?,
        userNameTextView: TextView?,
        textDrawable: Int?,
        body: String,
        textViewQuoteMessageBody: TextView?,
        defaultResource: Int?,
        fileImageView: ImageView,
        message: Message?
    ) {
        if (userNameTextView != null) {
            userNameTextView.text = name
        }
        textViewQuoteMessageBody?.text = body
        if (defaultResource != null) {
            fileImageView.visibility = View.VISIBLE
            fileImageView.setImageResource(defaultResource)
        } else if (message != null) {
            fileImageView.visibility = View.VISIBLE
            if (message.linksMetadata != null && message.linksMetadata.image != null) {
                message.linksMetadata.image?.let {
                    setImageOrThumb(
                        it,
                        null,
                        fileImageView,
                        message.isCollageMessageChild
                    )
                }
            } else if (body == getString(R.string.preview_location) && message.isGeoUri) {
                // Example: a body "a:b@@@c" yields "b", the part before the first @@@ taken after
                // its colon. That value is passed with 17 to buildStaticMapUrl.
                val cords = message.body
                if (cords != null) {
                    val splitCords = cords.split("@@@").toTypedArray()
                    val latlong = splitCords[0].split(":")[1]
                    val url = ChatUtils2.buildStaticMapUrl(requireContext(), 17, latlong)
                    setImageOrThumb(
                        url,
                        null,
                        fileImageView,
                        message.isCollageMessageChild
                    )
                }
            } else {
                showThumbOrSetPreview(message.relativeFilePath, message, fileImageView)
            }
        } else {
            fileImageView.visibility = View.GONE
        }
    }

    /**
     * Loads only when an image view is given; a null view does nothing.
     */
    private fun showThumbOrSetPreview(
        relativePath: String?,
        message: Message,
        imgView: ImageView? = null
    ) {
        imgView?.let { loadThumbnail(relativePath, message, it) }
    }

    /**
     * Prefers an existing local file at a non-empty relativePath, with mediaThumbnail as its
     * fallback source. Otherwise it loads mediaThumbnail through AvatarImages, passing null for an
     * empty thumbnail so the placeholder drawable is used.
     */
    private fun loadThumbnail(relativePath: String?, message: Message, imageView: ImageView) {
        if (relativePath != null) {
            val path = if (relativePath.isNotEmpty()) {
                relativePath
            } else {
                null
            }
            if (path != null) {
                val file = File(path).takeIf { f -> f.exists() }
                if (file != null) {
                    setImageOrThumb(
                        message.mediaThumbnail,
                        file,
                        imageView,
                        message.isCollageMessageChild
                    )
                    return
                }
            }
        }
        val mediaThumbnail: String = message.mediaThumbnail
        AvatarImages.loadImage(
            imageView,
            if (mediaThumbnail.isEmpty()) null else mediaThumbnail,
            R.drawable.ic_media_thumbnail_placeholder,
            false
        )
    }

    /**
     * Loads the file when it exists, else the thumb string, as a bitmap with a colour placeholder
     * and all disk caching. Collage children are also resized to 200x200 and fit-centred.
     * invalidate requests a redraw before the load starts.
     */
    private fun setImageOrThumb(
        thumb: String?,
        file: File?,
        imageView: ImageView,
        isThreadItem: Boolean
    ) {
        imageView.invalidate()
        if (isThreadItem) {
            Glide.with(requireContext()).asBitmap()
                .load(
                    if (file != null && file.exists()) file else thumb
                )
                .placeholder(R.color.quote_thumbnail_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .fitCenter()
                .into(imageView)
        } else {
            Glide.with(requireContext()).asBitmap()
                .load(
                    if ((file != null && file.exists())
                    ) {
                        file
                    } else {
                        thumb
                    }
                )
                .placeholder(R.color.quote_thumbnail_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }
    }
}
