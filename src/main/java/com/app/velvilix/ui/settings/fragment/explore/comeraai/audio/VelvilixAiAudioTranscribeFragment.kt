/*
 * Lets the user pick an audio file, uploads it, asks a chat bot to transcribe it and shows the
 * returned text. pickAudio starts a chooser with request code 12305. onActivityResult checks the
 * result's size and file, then runs UploadFileCoroutine. When OnUploadFileForVelvilixAiEvent
 * delivers a non-empty URL, a BotAudioRequest is sent through ChatUtils2 and the inherited
 * requestActive flag is set. onChatBotUpdateResponse, or clearRequestFlag, clears that flag and
 * hides the progress bar; on success it switches the views and emits the transcript body into the
 * view model. The EventBus subscribers only receive events after initUserInterface has registered
 * the fragment.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.call.bridge.ChatUtils2
import app.call.bridge.PermissionSettings
import app.settings.ChatViewModel
import app.settings.CopyTextLongClickListener
import app.settings.ObserveFileNameCoroutine
import app.settings.ObserveOutputCoroutine
import app.settings.ResetClickListener
import app.settings.SendAttachmentClickListener
import app.settings.TranscribeClickListener
import app.settings.TranscribeNavigateUpListener
import app.settings.UploadFileCoroutine
import app.util4.disableView
import app.util4.enableView
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showStringResToast
import app.util4.showToast
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.OnUploadFileForVelvilixAiEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.UiInformableCallback
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.AiInput
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotAudioRequest
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import dagger.hilt.android.AndroidEntryPoint
import app.call.SecureSettings
import javax.inject.Inject
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class VelvilixAiAudioTranscribeFragment : Hilt_VelvilixAiAudioTranscribeFragment<FragmentAudioTranscribeBinding>(FragmentAudioTranscribeBinding::inflate) {
    /**
     * Hilt fills these lateinit fields when the fragment is attached; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shareUtil: ShareUtil
    @Inject
    lateinit var preferenceManager: SecureSettings

    // set after the first permission request; the next request opens the settings
    var permissionAsked = false

    lateinit var attachment: Attachment
    var transcript: String = String.ignoreStringCompanion()

    /**
     * Scoped to this fragment, so the same instance outlives view recreation;
     * onChatBotUpdateResponse pushes transcript bodies into it.
     */
    val viewModel: ChatViewModel by viewModels()

    override fun initUserInterface(view: View) {
        // EventBus throws if the same subscriber is registered twice, so the guard lets
        // initUserInterface run again, for example when the view is recreated, without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Only the presence of the key matters and its value is ignored; without it the title and
        // button keep the labels set in the layout.
        arguments?.let {
            if (it.containsKey("action_transcribe_audio")) {
                viewDataBinding.title.text = getString(R.string.audio_transcribe)
                viewDataBinding.button.text = getString(R.string.pick_send_transcribe)
            }
        }
        with(viewDataBinding) {

            toolbar.setNavigationOnClickListener(TranscribeNavigateUpListener(this@VelvilixAiAudioTranscribeFragment))
            startButton.setOnClickListener(TranscribeClickListener(this@VelvilixAiAudioTranscribeFragment))
            button.setOnClickListener(SendAttachmentClickListener(this, this@VelvilixAiAudioTranscribeFragment))
            resetButton.setOnClickListener(ResetClickListener(this@VelvilixAiAudioTranscribeFragment))
            transcribedText.setOnLongClickListener(CopyTextLongClickListener(this,this@VelvilixAiAudioTranscribeFragment))

            // Both observers run side by side in the view lifecycle scope, so they are cancelled
            // when the view is destroyed and started afresh with the next view.
            viewLifecycleOwner.lifecycleScope.launch { ObserveFileNameCoroutine(this@VelvilixAiAudioTranscribeFragment)(this) }
            viewLifecycleOwner.lifecycleScope.launch { ObserveOutputCoroutine(this@VelvilixAiAudioTranscribeFragment)(this) }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun attachFileToConversation(
        conversation: Conversation?,
        message: Message?,
        uri: Uri?,
        type: String?,
        filetypeBot: String,
        autoDeleteTime: String?,
        streamEventType: String?
    ) {
        // The conversation is only null-checked and never passed on; an unattached fragment also
        // returns quietly, before anything touches context or the view.
        if (conversation == null || !isAdded) {
            return
        }
        val filesize = FileBackend.getFileSize(context, uri)
        // The isAdded check above is what keeps context non-null for this !!.
        val maxsize = context?.resources?.getInteger(R.integer.video_max_length)!!
        // Audio types skip the size limit and the limit is inclusive. With maxsize 20 and filesize
        // 20, "video/mp4" gets the toast, while "audio/mpeg" goes on to the type check.
        if (filesize >= maxsize && !filetypeBot.startsWith("audio/")) {
            viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                Toast.makeText(
                    context,
                    getString(R.string.file_bigger),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // Anything that is neither accepted by checkMimeStartWithAI nor an audio type is
            // rejected with a toast; the service is not called.
            if (MimeUtils.checkMimeStartWithAI(filetypeBot).not() && filetypeBot.startsWith(
                    "audio/"
                ).not()
            ) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    viewDataBinding.progressBar.hideView()
                    activity?.showStringResToast(R.string.execute_except)
                }
            } else {
                viewDataBinding.progressBar.showView()
                val xmppActivity = activity as? IndependentActivity
                xmppActivity?.delegateUriPermissionsToService(uri)
                // If the service reference is null, nothing is sent and the progress bar shown
                // above stays visible until clearRequestFlag or a bot response hides it.
                XmppConnectionService.xmppConnectionServiceRef?.attachFileToAi(
                    message,
                    uri,
                    type,
                    filetypeBot,
                    autoDeleteTime,
                    null,
                    streamEventType,
                    object : UiInformableCallback<Message> {
                        override fun success(objectResp: Message?) {
                            // The callbacks go through viewLifecycleOwnerLiveData.value?. so that
                            // a reply arriving after the view is destroyed is dropped;
                            // viewLifecycleOwner would throw IllegalStateException at that point.
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                                this@VelvilixAiAudioTranscribeFragment.hideToast()
                            }
                        }

                        override fun error(resId: Int, objectResp: Message?) {
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                                context?.showToast(resId)
                            }
                        }

                        override fun userInputRequired(pi: PendingIntent, objectResp: Message?) {
                        }

                        override fun inform(text: String) {
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                                (activity as? IndependentActivity)?.replaceToast(text)
                            }
                        }
                    },
                    null,
                )
            }
        }
    }

    /**
     * Returns the screen to its starting state. Only the start button is visible, both buttons are
     * enabled again (onChatBotUpdateResponse disables button on success), and both text views are
     * cleared and hidden.
     */
    fun clearViews() {
        with(viewDataBinding) {
            resetButton.hideView()
            button.hideView()
            startButton.showView()
            enableView(startButton)
            enableView(button)

            audioFile.hideView()
            scrollView.hideView()
            transcribedText.hideView()
            audioFile.text = String.ignoreStringCompanion()
            transcribedText.text = ""
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so views are touched directly. Error 24 is
     * handled for any event type: the flag is cleared and streamEventType is shown as the toast
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotUpdateResponse(event: Events.ChatBotUpdateResponse) {
        if (event.error == 24) {
            requestActive = false
            context?.showToast(event.streamEventType)
            viewDataBinding.progressBar.hideView()
        } else {
            val eventType = event.streamEventType
            // Events of other types are ignored and leave requestActive as it is.
            if (eventType == "audioTranscribe") {
                requestActive = false
                viewDataBinding.progressBar.hideView()
                val responseState = event.state
                // A non-zero status only hides the progress bar and leaves the views unchanged.
                // Status 0 hides the start button and disables button, so the same result can't be
                // sent again until clearViews runs.
                if (responseState.status == 0) {
                    with(viewDataBinding) {
                        startButton.hideView()
                        disableView(button)
                        resetButton.showView()
                        transcribedText.showView()
                        scrollView.showView()
                    }
                    val updated = event.state.body
                    viewModel.emitCommand(updated)
                }
            }
        }
    }

    @Subscribe
    fun onUploadFileForVelvilixAiEvent(event: OnUploadFileForVelvilixAiEvent) {
        // An empty URL string is ignored, so no request is sent and requestActive stays unchanged.
        if (event.fileUrl.toString().isNotEmpty()) {
            val input = AiInput(fileUrl = event.fileUrl.toString(), fileType = "audio")
            val request = BotAudioRequest(aiInput = input)
            request.type = "audioTranscribe"
            request.message = getString(R.string.transcribe_audio_request)
            // Set before sending; onChatBotUpdateResponse and clearRequestFlag are what clear it
            // again.
            requestActive = true
            ChatUtils2.sendAiChatAction(
                requireContext(),
                "action_transcribe_audio",
                "extra_bot_audio",
                shouldAddInDb = true,
                attachment = request
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The !! throws if ActivityResult.of returns null. Only RESULT_OK results with code 771 or
        // 12305 do anything.
        val result = ActivityResult.of(requestCode, resultCode, data)!!
        if (result.resultCode == Activity.RESULT_OK) {
            val requestFlag = result.requestCode
            val data = result.data
            when (requestFlag) {
                // 12305 is the code pickAudio uses and is extracted as AUDIO; 771 is extracted as
                // FILE.
                771, 12305 -> {
                    // The block locks on the fragment itself. The early return inside it releases
                    // the lock as it leaves.
                    synchronized(this) {
                        val attachments = Attachment.extractAttachments(
                            activity,
                            data,
                            if (requestFlag == 12305) Attachment.Type.AUDIO else Attachment.Type.FILE
                        )
                        val filesize =
                            FileBackend.getFileSize(
                                requireContext(),
                                attachments!!.first().uri
                            )
                        val maxsize =
                            context?.resources?.getInteger(R.integer.audio_max_size)!!
                        // Here the limit is exclusive and uses audio_max_size. With maxsize 100, a
                        // 100-byte file passes, while attachFileToConversation rejects a non-audio
                        // file of its own limit size.
                        if (filesize > maxsize) {
                            context?.showToast(getString(R.string.file_too_large))
                        } else {
                            val path = FileUtils.getPath(
                                XmppConnectionService.xmppConnectionServiceRef,
                                attachments[0].uri
                            )
                            // Only the 12305 path checks the resolved path; 771 results go
                            // straight to the upload.
                            if (requestFlag != 771) {
                                // for audio, drop the attachment if its file is missing or empty
                                if (!TextUtils.isEmpty(path)) {
                                    val file = File(path)
                                    if (!file.exists() || file.length() == 0L) {
                                        // With one attachment this empties the list, which
                                        // triggers the toast below. With several, only the first
                                        // is checked and the rest still upload.
                                        attachments.remove(attachments[0])
                                    }
                                } else {
                                    attachments.remove(attachments[0])
                                }
                                if (attachments.isEmpty()) {
                                    Toast.makeText(
                                        VelvilixApp.getAppContext(),
                                        resources.getString(R.string.error_file_not_attached),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                    return
                                }
                            }
                            // Launched on the fragment's own lifecycleScope rather than the
                            // view's, so the upload keeps running across view destruction until
                            // the fragment itself is destroyed.
                            lifecycleScope.launch(mainDispatcher) {
                                UploadFileCoroutine(this@VelvilixAiAudioTranscribeFragment, attachments)(this)
                            }
                        }
                    }
                }
            }
        }
    }

    fun pickAudio(openChooser: Boolean, withImages: Boolean) {
        if (openChooser) {
            val intent = Intent()
            intent.action = Intent.ACTION_GET_CONTENT
            intent.type = "audio/*"
            val hostActivity = activity
            if (
                hostActivity != null &&
                intent.resolveActivity(hostActivity.packageManager) != null
            ) {
                val chooser: Intent = Intent.createChooser(
                    intent,
                    getString(R.string.attach_audio_action)
                )
                startActivityForResult(chooser, 12305)
            }
        } else if (withImages) {
            if (permissionAsked) {
                PermissionSettings.openAppSettings(requireActivity(), null)
            } else {
                permissionAsked = true
            }
        }
    }

    /**
     * Clears the request state without touching the other views, unlike clearViews.
     */
    override fun clearRequestFlag() {
        requestActive = false
        viewDataBinding.progressBar.hideView()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
