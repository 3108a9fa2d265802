/*
 * Lets a conversation screen pick attachments, handle their activity results, confirm encryption
 * key trust and send messages past a spam check. Attachment choices from the popup menu or from
 * handleEvents become request codes for attachFile, and handleActivityResult sends each result on
 * to a handler for that code. The handlers build Attachment lists and pass them to
 * onMediaEditorActivityResultReceived or to the media editor. Callers fill the two key-trust maps
 * through their getters and then call setDone, which applies the trusts on an IO coroutine and may
 * start a pending call on the main dispatcher. Work launched here runs under the shared
 * xmppJobExecutor.
 */
package com.app.velvilix.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.call.bridge.AudioController
import app.call.bridge.CallUtils
import com.app.velvilix.conversation.main.crypto.axolotl.FingerprintStatus
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.app.velvilix.util.recorderview.AudioRecordView
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import app.ui.binding.FrameImageBinding
import app.util4.hideView
import app.util4.showStringResToast
import app.util4.showView
import app.util4.simpleTagName
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2 as Logger
import app.media5.launchMediaEditor
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid

abstract class ConversationAttachmentCommonFragment : ConversationStickerEmojiCommonFragment() {

    /**
     * Set from outside through setAudioController; stopAudioIfRecordingOrPlaying only reads its
     * recording flag.
     */
    private var audioController: AudioController? = null
    /**
     * When true, commitTrusts starts a call after the trusts are applied and then clears this
     * flag, so each request starts at most one call.
     */
    var isCallRequest = false

    /**
     * Maps a fingerprint of the account's own devices to the boolean given to
     * FingerprintStatus.createActive; commitTrusts reads it and never clears it.
     */
    private val ownKeysToTrust = HashMap<String, Boolean>()

    /**
     * Counts setDone rounds for doCountCheckAndMakeDecision; within this class it stays between 1
     * and 3.
     */
    var count = 1

    /**
     * Maps each contact JID to its fingerprint-to-boolean trust choices; commitTrusts iterates it
     * while holding its lock.
     */
    private val foreignKeysToTrust = HashMap<Jid, MutableMap<String, Boolean>>()
    /**
     * Read by commitTrusts to choose the call type: 776 gives call type 1, 777 gives type 2, and
     * the default 520 starts no call.
     */
    var selectedRequestCode = 520
    /**
     * Being a SupervisorJob, a failed child coroutine does not cancel other coroutines launched
     * with it.
     */
    var xmppJobExecutor: CompletableJob = SupervisorJob()

    /**
     * Shows the quote thumbnail only while a reply is being quoted and the selected message is
     * neither type 0 nor 55, has a non-empty MIME type and is not a geo URI.
     */
    private fun handleQuoteMediaVisibility() {
        val selectedMessage = selectedMessageForReply
        val shouldShowMediaImageView =
            selectedMessage != null && selectedMessage.type != 0 && selectedMessage.type != 55
                    && !selectedMessage.mimeType.isNullOrEmpty() && !selectedMessage.isGeoUri
        getQuoteMediaImageView()?.apply {
            if (isQuoteMessage && selectedMessageForReply != null && shouldShowMediaImageView) {
                showView(this)
            } else {
                hideView(this)
            }
        }
    }

    fun setDone() {
        // Runs on the IO dispatcher because the trust and session calls in
        // doCountCheckAndMakeDecision are made off the main thread.
        lifecycleScope.launch(xmppJobExecutor + ioDispatcher) {
            doCountCheckAndMakeDecision()
        }
    }

    fun getAudioController(): AudioController? {
        return audioController
    }

    fun setAudioController(controller: AudioController?) {
        audioController = controller
    }

    /**
     * With count starting at 1, the first two calls raise it to 2 and then 3 and commit each time;
     * the third call resets the session and commits again with count back at 1.
     */
    private suspend fun doCountCheckAndMakeDecision() {
        if (count < 3) {
            count++
            commitTrusts()
        } else if (count == 3) {
            // When count is 3 and the conversation is not single mode, nothing is committed and
            // count stays at 3, so every later call also does nothing.
            if (conversation?.mode == Conversation.MODE_SINGLE) {
                // On the third attempt the session with the contact is reset before trusting again.
                conversation?.contact?.jid?.asBareJid()?.let {
                    // Uses the service's first account; if there is no service, account, axolotl
                    // service or contact JID, count is not reset and no trust is committed.
                    XmppConnectionService.xmppConnectionServiceRef?.let { con ->
                        con.accounts?.getOrNull(0)?.let { account ->
                            account.getAxolotlService(XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager)?.also { axolotlService ->
                                axolotlService.deleteSessionAndIdentityByJID(it)
                                // Device IDs are fetched again right after deletion so a fresh
                                // session can be built before trust is set.
                                axolotlService.fetchDeviceIds(it)
                            }
                        }
                    }
                    // Resetting to 1 lets two more plain commits happen before the next session
                    // reset.
                    count = 1
                    commitTrusts()
                }
            }
        }
    }

    /**
     * Trust is applied in a set order: own fingerprints first, then each contact's fingerprints,
     * then the conversation update and any pending call on the main dispatcher.
     */
    private suspend fun commitTrusts() {
        val account = AccountUtils.getAccountOrNull()
        // If no account is found, the loops still run but no trust is set.
        ownKeysToTrust.keys.forEach { fingerPrint ->
            account?.let {
                it.getAxolotlService(XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager)
                    ?.setFingerprintTrust(
                        fingerPrint,
                        FingerprintStatus.createActive(
                            ownKeysToTrust[fingerPrint]
                        )
                    )
            }
        }

        // Without a conversation a throwaway set is used, so contact JIDs gathered below are not
        // stored anywhere.
        val acceptedTargets: MutableCollection<Jid>? = if (conversation == null) {
            HashSet()
        } else {
            conversation?.acceptedCryptoTargets
        }
        // The lock is on the map itself, so other code adding keys while holding the same lock
        // cannot change it during this loop.
        synchronized(foreignKeysToTrust) {
            foreignKeysToTrust.forEach { (contactJid, fingerPrints) ->
                if (acceptedTargets != null) {
                    // Any exception from adding to the target collection is swallowed, so the
                    // fingerprints of that contact are still trusted.
                    try {
                        if (!acceptedTargets.contains(contactJid)) {
                            acceptedTargets.add(contactJid)
                        }
                    } catch (e: Exception) {
                    }
                }
                fingerPrints.keys.forEach { fingerPrint ->
                    account?.let {
                        it.getAxolotlService(XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager)
                            ?.setFingerprintTrust(
                                fingerPrint,
                                FingerprintStatus.createActive(fingerPrints[fingerPrint])
                            )
                    }
                }
            }
        }

        // The conversation update and the call start run on the main dispatcher.
        withContext(mainDispatcher) {
            if (conversation != null) {
                // Only group-mode conversations have their accepted targets written back as a list
                // and saved through the service.
                if (conversation?.mode == Conversation.MODE_MULTI) {
                    conversation?.acceptedCryptoTargets = acceptedTargets?.toList()
                    XmppConnectionService.xmppConnectionServiceRef?.apply {
                        conversation?.let { updateConversation(it) }
                    }
                }
            }

            if (isCallRequest) {
                isCallRequest = false
                // If the conversation or contact is null this becomes the text "null", which is
                // still passed to startCall.
                val userJid = conversation?.contact?.jid?.asBareJid().toString()
                if (selectedRequestCode == 776) {
                    startCall(1, userJid)
                } else if (selectedRequestCode == 777) {
                    startCall(2, userJid)
                }
            }
        }
    }

    fun getForeignKeysToTrust(): MutableMap<Jid, MutableMap<String, Boolean>> {
        return foreignKeysToTrust
    }

    fun getOwnKeysToTrust(): MutableMap<String, Boolean> {
        return ownKeysToTrust
    }

    /**
     * Builds a focusable popup whose icon spins to 45 degrees when it opens and back to 0 when it
     * closes, whether closed by the icon, by the background or by a choice.
     */
    fun showAttachmentPopupMenu(anchorView: View) {
        closeKeyboardAndHideViews()
        val popupMenuBinding = FrameImageBinding.inflate(LayoutInflater.from(anchorView.context), null, false)

        val popupView: View = popupMenuBinding.root
        val popupWindow: PopupWindow = PopupWindow(popupView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)
        val popupIcon = popupMenuBinding.icon
        popupIcon.animate().rotation(45f).setDuration(300).start()
        popupIcon.setOnClickListener {
            popupIcon.animate().rotation(0f).setDuration(300).start()
            popupWindow.dismiss()
        }

        val sendPhoto = popupMenuBinding.sendPhoto
        val sendLocation = popupMenuBinding.sendLocation
        val sendVideo = popupMenuBinding.sendVideo
        val sendAudio = popupMenuBinding.sendAudio
        val sendORDocs = popupMenuBinding.sendDocument
        val sharePayment = popupMenuBinding.sendPayment

        // Each option's request code is passed unchanged to attachFile, and the result comes back
        // under that same code to handlePositiveActivityResult.
        val viewsWithRequestCodes = mapOf(
            sharePayment to 770, sendAudio to 769,
            sendVideo to 771, sendLocation to 773,
            sendPhoto to 1024,   sendORDocs to 12305
        )

        viewsWithRequestCodes.forEach { (view, requestCode) ->
            view.setOnClickListener {
                // Code 770 is blocked unless an audio call is active; a toast explains this and
                // the popup closes without attaching.
                if (770 == requestCode) {
                    if (!CallUtils.isAudioCallActive()) {
                        activity?.let {
                            it.showStringResToast(R.string.camera_needs_audio_call)
                        }
                        dismissPopup(popupWindow)
                        return@setOnClickListener
                    }
                }
                attachFile(requestCode)
                dismissPopup(popupWindow)
            }
        }

        popupMenuBinding.root.setOnClickListener { popupWindow.dismiss() }
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // In right-to-left locales the popup starts at the anchor's screen x, otherwise at x 0.
        val viewDirection = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            location[0]
        } else {
            0
        }
        // The popup sits 50 pixels below the anchor's bottom edge, for example an anchor at y 1000
        // with height 120 gives y 1170.
        popupWindow.showAtLocation(anchorView, Gravity.START, viewDirection, location[1] + anchorView.height + 50)

        popupWindow.setOnDismissListener {
            popupIcon.animate().rotation(0f).setDuration(300).start()
        }
    }

    abstract fun closeKeyboardAndHideViews()

    /**
     * Hides the keyboard and other views before dismissing, so every menu choice leaves the same
     * state.
     */
    fun dismissPopup(popupWindow: PopupWindow) {
        closeKeyboardAndHideViews()
        popupWindow.dismiss()
    }

    /**
     * Only RESULT_OK counts as positive; cancellation and any other result code go to the negative
     * handler.
     */
    override fun handleActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            handlePositiveActivityResult(
                activityResult.requestCode,
                activityResult.data
            )
        } else {
            handleNegativeActivityResult(activityResult.requestCode)
        }
    }

    /**
     * Maps the attachment buttons to request codes; the camera code 770 is used only while an
     * audio call is active, and the views are hidden on every branch.
     */
    open fun handleEvents(contentView: View) {
        when (contentView.id) {
            R.id.attachment_overlay -> closeKeyboardAndHideViews()
            R.id.attach_gallery -> {
                attachFile(769)
                closeKeyboardAndHideViews()
            }
            R.id.attach_file -> {
                attachFile(771)
                closeKeyboardAndHideViews()
            }
            R.id.attach_contact -> {
                attachFile(1024)
                closeKeyboardAndHideViews()
            }
            R.id.attach_location -> {
                attachFile(773)
                closeKeyboardAndHideViews()
            }
            R.id.attach_audio -> {
                attachFile(12305)
                closeKeyboardAndHideViews()
            }
            R.id.attach_camera -> {
                if (CallUtils.isAudioCallActive()) {
                    attachFile(770)
                } else {
                    activity?.let {
                        it.showStringResToast(R.string.camera_needs_audio_call)
                    }
                }
                closeKeyboardAndHideViews()
            }
        }
    }

    /**
     * Playback is tested first: if a player is playing, its play button is clicked to toggle it;
     * only when nothing plays is an active recording stopped.
     */
    fun stopAudioIfRecordingOrPlaying(recordView: AudioRecordView?) {
        if (recordView != null) {
            val isPlaying = recordView.recordUiManager?.state?.currentHolder?.let { holder ->
                try {
                    // A missing media player counts as not playing, and so does an exception while
                    // asking.
                    holder.player.mediaPlayer?.isPlaying ?: false
                } catch (e: Exception) {
                    false
                }
            }
            // A null holder gives null here, so the code falls through to the recording check.
            if (isPlaying == true) {
                recordView.recordUiManager?.state?.currentHolder?.let { holder ->
                    holder.player.binding.playButton.performClick()
                }
            } else {
                audioController?.let {
                    if (it.isRecording) {
                        recordView.stopRecordingAudio()
                    }
                }
            }
        }
    }

    abstract fun getQuoteMediaImageView(): RoundedImageView?

    private fun onAttachmentLimitReach() {
        // The snackbar is anchored to the quote thumbnail, so when that view is null no message
        // appears.
        getQuoteMediaImageView()?.let { view ->
            activity?.resources?.getString(R.string.attachment_limit_reached)?.let { it ->
                Snackbar.make(
                    view,
                    it,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Does nothing unless the result carries the "locationDetails" extra; that string is parsed as
     * a URI and wrapped as a LOCATION attachment.
     */
    open fun handleLocationAttachment(data: Intent?) {
        if (data?.hasExtra("locationDetails") == true) {
            val locationDetails = data.getStringExtra("locationDetails")
            val uri = Uri.parse(locationDetails)
            val attachments = Attachment.of(activity, uri, Attachment.Type.LOCATION)
            onMediaEditorActivityResultReceived(attachments)
        }
    }

    open fun handlePositiveActivityResult(requestCode: Int, data: Intent?) {
        // The quote thumbnail is refreshed before any result is handled, whatever the request
        // code.
        handleQuoteMediaVisibility()
        when (requestCode) {
            // Request codes not listed here are ignored.
            769, 771, 12305 -> handleGalleryFileAudioAttachment(requestCode, data)
            770 -> handleTakePhotoAttachment(data)
            773 -> handleLocationAttachment(data)
            520 -> sendMessage()
            // Forwarding is checked on the IO dispatcher, outside xmppJobExecutor.
            512 -> lifecycleScope.launch(ioDispatcher) { checkAndSendForwardMessage() }
            775 -> handleRecordVideoAttachment(data)
        }
    }

    abstract fun checkAndSendForwardMessage()
    abstract fun sendMessage()

    abstract fun startCall(
        callType: Int,
        userJid: String,
        isFromDialog: Boolean = false,
        mConversation: Conversation? = conversation,
        contact: Contact? = null
    )

    /**
     * Sends the message, or a fake message when its text matches the spam filter,
     * and reports through [validationStatus] whether it was sent normally.
     */
    fun validateSpamAndSendMessage(
        message: Message,
        validationStatus: (Boolean, Message) -> Unit = { _, _ -> }
    ) {
        // Runs on IO, so validationStatus is called from that coroutine and not on the main
        // thread.
        lifecycleScope.launch(xmppJobExecutor + ioDispatcher) {
            XmppConnectionService.xmppConnectionServiceRef?.apply {
                // Only messages of type 0 have their body checked; all other types go straight to
                // sendMessage.
                val matches = if (message.type == 0) {
                    filterSpamTextIfNeeded(conversation, message.body)
                } else {
                    null
                }

                // A non-empty match list sends a fake message carrying the matched keywords and
                // reports false.
                if (!matches.isNullOrEmpty()) {
                    sendFakeMessage(message, spamKeywords = matches)
                    validationStatus.invoke(false, message)
                } else {
                    sendMessage(message)
                    validationStatus.invoke(true, message)
                }
            } ?: run {
                validationStatus.invoke(true, message)
            }
        }
    }

    private fun handleGalleryFileAudioAttachment(requestCode: Int, data: Intent?) {
        // 769 gives GALLERY, 12305 gives AUDIO and every other code reaching here gives FILE.
        val type = when (requestCode) {
            769 -> Attachment.Type.GALLERY
            12305 -> Attachment.Type.AUDIO
            else -> Attachment.Type.FILE
        }
        synchronized(this) {
            val attachments: List<Attachment> = Attachment.extractAttachments(activity, data, type)
            // Up to 30 attachments go on; 31 or more show the limit message and return at once,
            // which also skips toggleInputMethod.
            if (attachments.size > 30) {
                onAttachmentLimitReach()
                return
            }
            // onMediaEditorActivityResultReceived runs only in the callback, after access to the
            // media paths has been checked.
            checkMediaPathAccessAndProceed(attachments) {
                onMediaEditorActivityResultReceived(attachments)
            }
        }
        toggleInputMethod(false)
    }

    private fun handleTakePhotoAttachment(data: Intent?) {
        // The pending URI is popped even though the attachments come from the result extras;
        // without one the result is logged and dropped.
        val originalPhotoUri = pendingTakePhotoUri.pop()
        if (originalPhotoUri == null) {
            Logger.log(this.simpleTagName(), "Lost take photo URI. Unable to attach.")
        } else if (data != null) {
            // From Android 13 the typed getParcelableArrayListExtra overload is used; older
            // versions fall back to the untyped one.
            val attachments = if (SDK_INT >= TIRAMISU) {
                data.getParcelableArrayListExtra("ATTACHMENTS_TO_PREVIEW", Attachment::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableArrayListExtra("ATTACHMENTS_TO_PREVIEW")
            }
            // If the extra is missing or data is null, nothing is attached.
            attachments?.let { onMediaEditorActivityResultReceived(it) }
        }
    }

    private fun navigateToMediaEditorActivity(
        attachments: List<Attachment>,
        mediaEditorOpenType: MediaEditorActivity.NavigationType
    ) {
        // The editor's result comes back through mediaEditorLauncher, not through
        // handleActivityResult.
        launchMediaEditor(
            requireContext(),
            mediaEditorLauncher,
            attachments,
            mediaEditorOpenType
        )
    }

    private fun handleRecordVideoAttachment(data: Intent?) {
        // Recorded video goes to the media editor in RECORD_VIDEO mode before it is attached,
        // unlike other results, which go straight to onMediaEditorActivityResultReceived.
        val attachments: List<Attachment> = Attachment.extractAttachments(activity, data, Attachment.Type.VIDEO)
        navigateToMediaEditorActivity(attachments, MediaEditorActivity.NavigationType.RECORD_VIDEO)
    }
}
