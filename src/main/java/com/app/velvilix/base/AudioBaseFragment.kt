/*
 * Adds voice recording to a chat message composer, on top of the text input the subclass supplies.
 * initVoiceRecorder clears any earlier recording, decides whether the record view is shown and
 * wires the record view and edit field to this fragment's callbacks. The record view then drives
 * the callbacks here, which dispatch recorder actions to audioController. Each finished segment is
 * merged into a per-conversation draft file kept in audioFilePath. On send, that draft is
 * measured, copied to a timestamped file and handed to onAudioRecordingReady as an attachment.
 * micPressed, audioFilePath and audioController are shared by all these callbacks, and subclasses
 * supply the conversation, input widgets, permission check and view toggles.
 */
package com.app.velvilix.base

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.call.bridge.AudioController
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import chat.createFile
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.util.recorderview.AudioRecordView
import com.facebook.react.bridge.UiThreadUtil
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.media5.deleteFileIfExists
import java.io.File
import java.util.Date
import app.keyboard.FeedbackPrompter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import app.media.mp4.RecordingMergeManager

abstract class AudioBaseFragment<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : NewBaseXmppFragment<VB>(inflate), AudioRecordView.Callback, AudioController.Listener, EditMessage.KeyboardListener {

    /**
     * Mirrors the last touch state passed to isReady and is cleared again by cancel, end and
     * stopRecorder.
     */
    private var micPressed = false
    var audioManager: AudioManager? = null
    var audioController: AudioController? = null
    var recordView: AudioRecordView? = null
    /**
     * The merged draft recording for the current conversation. It is set only after a successful
     * merge in onRecordingFileReady and deleted by stopRecorder, deleteAudioCacheFile or the
     * too-short branch of onRecordingSend.
     */
    var audioFilePath: File? = null
    /**
     * Returns false for a null conversation or a detached fragment. stopRecorder has already run
     * by the time the activity check can fail, so even a failed call drops any previous recording.
     * In single chats recording touches are disabled while the contact is blocked.
     */
    open fun initVoiceRecorder(conversation: Conversation?): Boolean {
        if (conversation == null) {
            return false
        }
        stopRecorder()
        recordView?.setCallRunning(VelvilixApp.isCallInProgress(VelvilixApp.appContext()))
        if (conversation.mode == Conversation.MODE_SINGLE) {
            recordView?.setRecordingTouchDisable(
                AccountUtils.checkIfContactIsBlocked(
                    AccountUtils.getUserBareJid(
                        conversation
                    )
                )
            )
        }
        if (activity == null) {
            return false
        }
        // Trimming every char up to ' ' treats spaces and control characters as blank. Only an
        // empty composer can reveal the recorder; with text present its visibility is left
        // untouched.
        if (inputText
                .trim { it <= ' ' }.isEmpty()
        ) { // The recorder stays hidden in a left conversation where only admins may post
            if (!(conversation.considerConversationLeft() && conversation.getAttribute("admin_only") == "1")) {
                recordView?.visibility = View.VISIBLE
            }
        }
        // On back from the edit field, the soft input is set to hidden before the back press is
        // forwarded.
        inputEditText.setBackDetector {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            FeedbackPrompter.onBackPressed(this)
        }
        inputEditText.setKeyboardListener(this)
        setRecordListeners()
        return true
    }

    open fun setRecordListeners() {
        recordView?.setActivity(this)
        recordView?.setCallback(this)
        recordView?.setDraftingEnabled(false)
    }

    abstract val conversation: Conversation?
    abstract val inputText: String
    abstract val inputEditText: EditMessage
    abstract val sendButton: ImageView?

    override fun onEnterPressed(): Boolean {
        // The "enter_is_send" preference falls back to the resource default. Returning true
        // consumes the Enter key after sending; false lets the field insert a newline as usual.
        val p = PreferenceManager.getDefaultSharedPreferences(activity)
        return if (p.getBoolean("enter_is_send", resources.getBoolean(R.bool.enter_is_send_default))) {
            sendMessage()
            true
        } else {
            false
        }
    }

    override fun onTabPressed(repeated: Boolean): Boolean {
        return false
    }

    /**
     * Deletion is launched on ioDispatcher and returns at once, so the file may still exist when
     * the caller continues.
     */
    internal fun deleteAudioCacheFile() {
        lifecycleScope.launch(ioDispatcher) {
            audioFilePath?.deleteFileIfExists()
        }
    }

    private fun deleteFileFromCache() {
        lifecycleScope.launch(ioDispatcher) {
            val giphyDirPath = File(VelvilixApp.appContext().cacheDir.absolutePath + "/GIPHY")

            if (giphyDirPath.isDirectory) {
                giphyDirPath.listFiles()?.forEach { it?.delete() }
            }
        }
    }

    /**
     * Draft names depend only on the conversation uuid, so each conversation reuses one draft
     * file; a null conversation yields the name "null.m4a" through the string template. Non-draft
     * names carry a timestamp from FileUtils.IMAGE_DATE_FORMAT instead.
     */
    internal fun getRecordingDraftPath(context: Context, conversation: Conversation?, isDraft: Boolean): String {
        return if (isDraft) {
            createFile(context, "${conversation?.uuid}.m4a", true).toString()
        } else {
            createFile(context, "audio_record_" + FileUtils.IMAGE_DATE_FORMAT.format(Date()) + ".m4a", false).toString()
        }
    }

    /**
     * Shown when the mic is touched during a call. Only dismissal has an effect: it makes the
     * recorder visible again and stops any recording.
     */
    private fun showCallInProgressDialog() {
        activity?.apply {
            DialogManager().showDialog(
                this,
                String.ignoreStringCompanion(),
                VelvilixApp.appContext().getString(R.string.call_in_progress_message),
                VelvilixApp.appContext().getString(2132085010),
                object : DialogManager.DialogButtonListener {

                    override fun onPositiveButtonClicked() {

                    }

                    override fun onDialogDismissed() {
                        recordView?.visibility = View.VISIBLE
                        stopRecorder()
                    }

                    override fun onNegativeButtonClicked() {

                    }

                    override fun onNeutralButtonClicked() {

                    }
                },
                true
            )
        }
    }

    /**
     * Returning false tells the record view not to start. During a call a touch shows the dialog
     * and stops here. Note that prepareRecording runs before the permission check. From API 30 (R)
     * only RECORD_AUDIO is required, while older versions also need WRITE_EXTERNAL_STORAGE. If a
     * permission is missing, the long press is cancelled.
     */
    override fun isReady(touched: Boolean): Boolean {
        micPressed = touched
        if (touched && VelvilixApp.isCallInProgress(VelvilixApp.appContext())) {
            showCallInProgressDialog()
            return false
        }
        if (micPressed) {
            recordView?.prepareRecording()
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasPermissions(Manifest.permission.RECORD_AUDIO)
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !hasPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            recordView?.cancelLongPress()
            false
        } else {
            true
        }
    }

    abstract fun hasPermissions(vararg perms: String): Boolean

    /**
     * The AudioManager is stored here so that checkForExternalMusicPlayerAndResume can release
     * focus later.
     */
    private fun checkForExternalMusicPlayerAndPause() {
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // If music is playing, take transient audio focus so the player pauses
        if (audioManager?.isMusicActive!!) {
            // Transient focus with a null listener: nothing here reacts to focus changes, and
            // abandonAudioFocus(null) later releases the same request.
            audioManager?.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * Does nothing if recording never started, because audioManager is only assigned when pausing
     * music.
     */
    private fun checkForExternalMusicPlayerAndResume() {
        audioManager?.abandonAudioFocus(null)
    }

    /**
     * Switches to the send button only when text is present and the controller is not recording.
     * The controller state is reset to IDLE in every case.
     */
    private fun enableEditingAfterRecording() {
        enableEditing()
        if (inputText.length > 0) {
            if (audioController?.isRecording == false) {
                sendButton?.setVisibility(View.VISIBLE)
                recordView?.visibility = View.GONE
            }
        }
        audioController?.state = AudioController.State.IDLE
    }

    abstract fun enableEditing()

    /**
     * The toast fires for 2000 ms or less: 1500 shows "too short", 2500 does not. The recorder is
     * stopped and the cached draft deleted either way, so a cancelled recording is never sent.
     */
    open override fun onRecordCancel(recordTime: Long) {
        EventBus.getDefault().post(PauseAudioPlayerEvent(true))
        checkForExternalMusicPlayerAndResume()
        micPressed = false
        if (recordTime <= 2000) {
            Toast.makeText(activity, activity?.getString(R.string.record_too_short), Toast.LENGTH_SHORT).show()
        }
        audioController?.dispatch(
            AudioRecordView.RecorderAction.Stop(0)
        )
        enableEditingAfterRecording()
        deleteAudioCacheFile()
    }

    /**
     * The screen is allowed to sleep while paused, and both the controller and the view's recorder
     * widget are paused.
     */
    override fun onRecordPause() {
        ChatUtils2.setKeepScreenOn(activity, false)
        audioController?.dispatch(
            AudioRecordView.RecorderAction.Pause(0)
        )
        EventBus.getDefault().post(PauseAudioPlayerEvent(true))
        recordView?.binding?.recorder?.pause()
    }

    /**
     * Resuming restarts the controller and keeps the screen on. It does not re-request audio
     * focus, which is still held from startAudioRecording.
     */
    override fun onRecordResume() {
        ChatUtils2.setKeepScreenOn(activity, true)
        audioController?.startRecording()
        EventBus.getDefault().post(PauseAudioPlayerEvent(false))
    }

    /**
     * Runs on ioDispatcher and ignores a null file. The new segment at it.path is merged into the
     * conversation's draft path. Only when mergeRecording returns true are audioFilePath and the
     * playable preview updated, on the main dispatcher. A RecordingSend action then continues
     * straight into sending, and a failed merge leaves audioFilePath unchanged.
     */
    override fun onRecordingFileReady(
        file: File?,
        recorderActions: AudioRecordView.RecorderAction
    ) {
        lifecycleScope.launch(ioDispatcher) {
            file?.let {
                val recordingDraftAbsolutePath = getRecordingDraftPath(
                    context = VelvilixApp.appContext(),
                    conversation = conversation,
                    isDraft = true
                )
                RecordingMergeManager().apply {
                    if (mergeRecording(recordingDraftAbsolutePath, it.path)) {
                        audioFilePath = File(recordingDraftAbsolutePath)

                        withContext(mainDispatcher) {
                            recordView?.setPlayableRecording(audioFilePath!!)
                            if (recorderActions is AudioRecordView.RecorderAction.RecordingSend) {
                                onRecordingSend(recorderActions.recordTime)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Audio focus is released and the view reset before the file check, so both happen even when
     * no draft exists.
     */
    override fun onRecordingSend(recordTime: Long?) {
        checkForExternalMusicPlayerAndResume()
        recordView?.resetAfterSend()
        if (audioFilePath?.exists() == true) {
            lifecycleScope.launch(defaultDispatcher) {
                try {
                    // Missing duration metadata becomes "0", so such a file is treated as too
                    // short and discarded.
                    val duration = withContext(defaultDispatcher) {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(context, Uri.parse(audioFilePath!!.path))
                            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0").toLong()
                        } finally {
                            retriever.release()
                        }
                    }
                    // Recordings of two seconds or less are discarded
                    if (duration <= 2000L) {
                        try {
                            audioFilePath?.delete()
                            // stopRecorder touches views, so it is posted to the UI thread from
                            // this background coroutine.
                            UiThreadUtil.runOnUiThread { stopRecorder() }
                        } catch (ex: NullPointerException) {
                            Logger2.error(
                                this.simpleTagName(),
                                "onFinish File path does not exists " + ex.localizedMessage
                            )
                        }
                    } else {
                        withContext(defaultDispatcher) {
                            val audioFileAttachment = ArrayList<Attachment>()
                            val draftFile = File(
                                getRecordingDraftPath(VelvilixApp.appContext(), conversation, false)
                            )
                            // The copy to the timestamped file completes before the draft deletion
                            // is launched, so the attachment never points at the deleted draft.
                            RecordingMergeManager().copyFile(audioFilePath?.path!!, draftFile.path)
                            deleteAudioCacheFile()
                            audioFileAttachment.add(
                                Attachment(Uri.fromFile(draftFile), Attachment.Type.RECORDING, "audio/mpeg")
                            )
                            // This is called from the defaultDispatcher thread, not the main
                            // thread. Any exception in measuring or copying is only logged, and
                            // nothing is sent.
                            onAudioRecordingReady(audioFileAttachment)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error(this.simpleTagName(), e.message ?: String.ignoreStringCompanion())
                }
            }
        }
    }

    override fun recorderNotInProgress() {
        enableEditingAfterRecording()
    }

    /**
     * While recording, any typed text is cleared so the composer stays empty. Send button updates
     * always go through the UI thread.
     */
    open override fun onTextChanged() {
        if (audioController != null) {
            if (audioController!!.isRecording) {
                UiThreadUtil.runOnUiThread { clearInputText() }
            }
        }
        conversation?.let {
            UiThreadUtil.runOnUiThread { updateSendButton(it) }
        }
    }

    abstract fun clearInputText()

    override fun onTypingStarted() {
        UiThreadUtil.runOnUiThread { updateSendButton(conversation) }
    }

    override fun onTextDeleted() {
        UiThreadUtil.runOnUiThread { updateSendButton(conversation) }
    }

    abstract fun updateSendButton(conversation: Conversation?)

    override fun onTypingStopped() {
    }

    override fun setViewOnce(viewOnce: Boolean) {
    }

    override fun showViewOnceDialog() {
    }

    /**
     * recordView stays null when view is null or has no record_view child, and every later
     * recordView call is null-safe.
     */
    override fun initUserInterface(view: View?) {
        recordView = view?.findViewById(R.id.record_view)
    }

    override fun onCallRunning() {}

    /**
     * Input views are switched before the permission check, so they change even if the long press
     * is then cancelled. Recording starts only when isRecordingState is true.
     */
    override fun onRecordStart(audio: Boolean, isRecordingState: Boolean) {
        handleInputViewsOnRecordStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasPermissions(Manifest.permission.RECORD_AUDIO)) {
            recordView?.cancelLongPress()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            recordView?.cancelLongPress()
        } else {
            if (isRecordingState) {
                startAudioRecording()
            }
        }
    }

    abstract fun handleInputViewsOnRecordStart()

    abstract fun handleInputViewsOnStopRecord()

    /**
     * After the stop, editing is restored only while the fragment is attached. The basket reset
     * waits 500 ms and checks isAdded again, because the fragment may detach during the delay.
     */
    open override fun onBasketAnimationEnd() {
        audioController?.dispatch(AudioRecordView.RecorderAction.Stop(0))
        if (isAdded) {
            enableEditingAfterRecording()
            if (inputText.length == 0)
                recordView?.postDelayed(
                    {
                        if (isAdded)
                            recordView?.resetBasket()
                    },
                    500
                )
        }
    }

    /**
     * External music is paused before the controller starts, so the recording does not pick up
     * other playback.
     */
    private fun startAudioRecording() {
        val muted = false
        EventBus.getDefault().post(PauseAudioPlayerEvent(muted))
        checkForExternalMusicPlayerAndPause()
        audioController?.startRecording()
        onRecordingStarted()
    }

    private fun onRecordingStarted() {
        ChatUtils2.setKeepScreenOn(activity, true)
        EventBus.getDefault().post(PauseAudioPlayerEvent(false))
    }

    /**
     * Unlike deleteAudioCacheFile, this deletes the draft synchronously on the calling thread. The
     * basket is reset only when the composer is empty.
     */
    open fun stopRecorder() {
        micPressed = false
        handleInputViewsOnStopRecord()
        audioController?.dispatch(AudioRecordView.RecorderAction.Stop(0))
        if (audioFilePath?.exists() == true) {
            try {
                audioFilePath?.delete()
            } catch (ex: NullPointerException) {
                Logger2.error(
                    this.simpleTagName(),
                    "stopRecorder File path does not exists " + ex.localizedMessage
                )
            }
        }

        recordView?.resetRecordingState()
        if (inputText.length == 0) {
            recordView?.resetBasket()
        }
    }

    /**
     * The recordTime carried by RecordingSend is what onRecordingFileReady checks to go on to
     * onRecordingSend.
     */
    override fun onRecordEnd(recordTime: Long) {
        ChatUtils2.setKeepScreenOn(activity, false)
        micPressed = false
        enableEditingAfterRecording()
        audioController?.dispatch(AudioRecordView.RecorderAction.RecordingSend(recordTime))
    }

    override fun onBackendConnected() {}

    abstract fun sendMessage()

    override fun recordPreviewStatus(previewStatus: Boolean) {}

    override fun onPlayBeforeSend() {
    }

    /**
     * Tap-cancel posts the pause event and restores editing; it dispatches nothing to the
     * controller.
     */
    override fun onTapToCancel() {
        EventBus.getDefault().post(PauseAudioPlayerEvent(true))
        enableEditingAfterRecording()
    }

    /**
     * Does the same work as onTapToCancel for the slide gesture.
     */
    override fun slideToCancel() {
        EventBus.getDefault().post(PauseAudioPlayerEvent(true))
        enableEditingAfterRecording()
    }

    abstract fun onAudioRecordingReady(audioFileAttachment: List<Attachment>)

    /**
     * Only IME_ACTION_SEND is handled, and it is always consumed. A fullscreen keyboard is hidden
     * first. A message is sent only when there is no controller or it is neither recording nor
     * paused; otherwise the in-progress status is shown and the recorder is unlocked.
     */
    val mEditorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isFullscreenMode) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            if ((audioController == null || !audioController!!.isRecording) && (audioController == null || !audioController!!.isPaused)) {
                sendMessage()
            } else {
                recordView?.showStatusText(R.raw.record_in_progress_status)
                recordView?.setLocked(false)
            }
            return@OnEditorActionListener true
        }
        false
    }
}
