/*
 * Runs an AI image screen in one of two modes: creating an image from a typed prompt, or editing a
 * gallery image picked by the user. In edit mode, tapping the image asks for permission, and
 * handleAttachClick opens a picker. onActivityResult then checks the picked file and passes it on
 * to loadAttachmentCoroutine. handleSelectedFiles sends a file to the AI through
 * XmppConnectionService, and the upload event then sends the edit request with the current prompt.
 * Replies come back over EventBus to onChatBotUpdateResponse. The requestActive flag is shared
 * across these steps, and the fragment must be registered on EventBus before any of these events
 * reach it.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator

import app.imagecreator.PermissionRequestClickListener
import app.imagecreator.FragmentClickListener
import app.imagecreator.ImageCreatorInformCallback
import app.imagecreator.ImageLoadListener
import app.imagecreator.ImageCreatorViewModel
import app.imagecreator.NavigateUpClickListener
import app.imagecreator.SendPromptClickListener
import app.imagecreator.ShareImageClickListener
import app.imagecreator.showToastCoroutine
import app.imagecreator.progressToastCoroutine
import app.imagecreator.collectFlowCoroutine
import app.imagecreator.loadAttachmentCoroutine
import app.imagecreator.EmptyTextWatcher
import app.imagecreator.setPromptText
import app.ui.binding.ImageCreatorBinding
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.OnUploadFileForVelvilixAiEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.AiInput
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotImageOperationRequest
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.PermissionSettings
import app.call.bridge.ChatUtils2.sendAiChatAction
import app.util4.enableView
import app.util4.hideView
import app.util4.showToast
import app.util4.showView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.utils.JidHelper
import kotlinx.coroutines.launch

/**
 * Hilt injects this fragment, and the base class inflates ImageCreatorBinding; viewDataBinding is
 * cast to that type wherever views are touched.
 */
@AndroidEntryPoint
class ImageCreatorAiFragment :
    Hilt_ImageCreatorAiFragment<ImageCreatorBinding>(ImageCreatorBinding::inflate) {

    /**
     * The view model is scoped to this fragment, so it outlives view recreation;
     * getImageCreatorViewModel hands it to the helper listeners and coroutines.
     */
    private val viewModel: ImageCreatorViewModel by viewModels()
    /**
     * Read from the "action_edit_image" argument, falling back to false when there are no
     * arguments or the key is absent.
     */
    var editMode: Boolean = false
    lateinit var attachment: Attachment
    /**
     * The first permanently-denied attach result only sets this flag to true; because nothing
     * shown clears it, every later denial opens the app settings.
     */
    var backPressed: Boolean = false
    var bitmap: Bitmap? = null

    /**
     * Registration is guarded so that calling this again on the same instance does not register
     * the subscriber twice.
     */
    override fun initUserInterface(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        editMode = arguments?.getBoolean("action_edit_image") ?: false
        with(viewDataBinding as ImageCreatorBinding) {
            ivImage.scaleType = ImageView.ScaleType.CENTER
            // Edit mode hides the prompt field and send button and shows a transparent grid;
            // create mode shows both and a dummy background.
            if (editMode) {
                tvTitle.text = getString(R.string.edit_image)
                hideView(ivSendPromt)
                hideView(etPromt)
                ivImage.setImageResource(R.drawable.transparent_grid)
            } else {
                tvTitle.text = getString(R.string.image_creator_aai)
                showView(etPromt)
                showView(ivSendPromt)
                ivImage.setImageResource(R.drawable.shape_image_dummy_background)
            }
            // Collection runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed and restarted with the next view.
            viewLifecycleOwner.lifecycleScope.launch {
                collectFlowCoroutine()
            }
            // Inside this block, this is the binding, so SendPromptClickListener and
            // EmptyTextWatcher receive the binding while the other listeners receive the fragment.
            with(viewDataBinding as ImageCreatorBinding){
                toolbar.setNavigationOnClickListener(NavigateUpClickListener(this@ImageCreatorAiFragment))

                ivAttach.setOnClickListener(
                    FragmentClickListener(
                        this@ImageCreatorAiFragment, 0
                    )
                )

                ivSendPromt.setOnClickListener(
                    SendPromptClickListener(
                        this@ImageCreatorAiFragment, this
                    )
                )

                // Only in edit mode does tapping the image start the permission request that leads
                // to handleAttachClick.
                if(editMode) {
                    ivImage.setOnClickListener(
                        PermissionRequestClickListener(
                            this@ImageCreatorAiFragment
                        )
                    )
                }

                ivShareImage.setOnClickListener(
                    ShareImageClickListener(this@ImageCreatorAiFragment)
                )
                etPromt.addTextChangedListener(
                    EmptyTextWatcher(this)
                )
            }
        }
    }

    /**
     * Ends a request and returns the screen to idle: the loader, share and attach views are hidden
     * while send and the prompt are enabled again.
     */
    override fun clearRequestFlag() {
        requestActive = false
        with(viewDataBinding as ImageCreatorBinding) {
            hideView(loader)
            hideView(ivShareImage)
            hideView(ivAttach)
            enableView(ivSendPromt)
            enableView(etPromt)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = ActivityResult.of(requestCode, resultCode, data)
        if (result.resultCode == Activity.RESULT_OK) {
            val reqCode = result.requestCode
            val dataFromActivity = result.data
            // 770 is the request code of the gallery image picker
            if (reqCode == 770) {
                val type =
                    if (reqCode == 770 || reqCode == 12307) Attachment.Type.IMAGE else Attachment.Type.FILE

                // The lock is taken on the fragment; the early returns inside release it as the
                // block exits.
                synchronized(this) {

                    val attachments: MutableList<Attachment> =
                        Attachment.extractAttachments(activity, dataFromActivity, type)
                    // A result with no extractable attachment returns before attachments[0] is read.
                    if (attachments.isEmpty()) return
                    // Only the first attachment's path is resolved and checked; any further
                    // attachments pass through unchecked.
                    val path = FileUtils.getPath(
                        XmppConnectionService.xmppConnectionServiceRef,
                        attachments[0].uri
                    )

                    if (type != Attachment.Type.FILE) {
                        if (!TextUtils.isEmpty(path)) {
                            val file = File(path)
                            // A picked file that resolves to an existing but zero-byte file is
                            // removed; with a single pick the list becomes empty, corrupted_photo
                            // is toasted and nothing loads.
                            if (!file.exists() || file.length() == 0L) {
                                attachments.remove(attachments[0])
                            }
                        } else {
                            attachments.remove(attachments[0])
                        }
                        if (attachments.isEmpty()) {
                            Toast.makeText(
                                VelvilixApp.getAppContext(),
                                resources.getString(R.string.corrupted_photo),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    }
                    // This uses the fragment's own lifecycle scope rather than the view's, on
                    // mainDispatcher.
                    lifecycleScope.launch(mainDispatcher) {
                        loadAttachmentCoroutine(attachments)
                    }
                }
            }
        }

    }

    /**
     * Runs on the main thread because it touches views; inputs are re-enabled for every update
     * before the branches below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotUpdateResponse(event: Events.ChatBotUpdateResponse) {
        setInputsEnabled(true)
        // With error 24 the request ends and the body is shown as a toast; the send and prompt
        // controls were already enabled by setInputsEnabled above.
        if (event.error == 24) {
            requestActive = false
            with(viewDataBinding as ImageCreatorBinding) {
                hideView(loader)
                hideView(ivShareImage)
                hideView(ivAttach)
                context?.let { it.showToast(event.state.body) }
            }
        } else if (event.streamEventType == "editImage" || event.streamEventType == "createImage") {
            requestActive = false
            // Only the update of type 50 (an image result) copies its body into the prompt through the view
            // model.
            if (event.state.type == 50)
                // Launched in viewModelScope, so the prompt update is not cancelled when the
                // fragment's view goes away.
                with(viewModel) {
                    viewModelScope.launch {
                        setPromptText(viewModel , event.state.body)
                    }
                }
        }
    }

    /**
     * With the default thread mode this runs on the posting thread; requireContext throws if the
     * fragment is detached at that moment.
     */
    @Subscribe
    fun onUploadFileForVelvilixAiEvent(event: OnUploadFileForVelvilixAiEvent) {
        // An empty URL string is ignored, and requestActive keeps its previous value.
        if (event.fileUrl.toString().isNotEmpty()) {
            requestActive = true
            val context = requireContext()
            val promptText = (viewDataBinding as ImageCreatorBinding).etPromt.text.toString()
            val bucket = event.fileUrl.toString()
            // The uploaded file's URL is passed as the AI input, typed as "image", together with
            // whatever text the prompt field holds at this moment.
            val aiInput = AiInput(fileUrl = bucket, fileType = "image")
            // Sends the edit action carrying the BotImageOperationRequest under "extra_bot_image"
            // and asks for it to be stored in the database.
            sendAiChatAction(
                context,
                "action_edit_image",
                "extra_bot_image",
                shouldAddInDb = true,
                attachment = BotImageOperationRequest(promptText, aiInput = aiInput, isImageEditing = true)
            )
        }
    }


    companion object {
        // Loads the image at the given address as a bitmap and reports the result to ImageLoadListener
        fun loadImage(
            fragment: ImageCreatorAiFragment,
            promptText: String,
            editMode: Boolean
        ): Unit {
            // The string is passed straight to Glide as the load model; submit() loads the bitmap
            // at its original size without a target view, so showing it is left to the listener,
            // and the same drawable serves as placeholder and error image.
            Glide.with(fragment.requireContext())
                .asBitmap()
                .load(promptText)
                .placeholder(R.drawable.shape_image_dummy_background)
                .error(R.drawable.shape_image_dummy_background)
                .listener(ImageLoadListener(fragment, promptText, editMode))
                .submit()

        }

    }

    @SuppressLint("SuspiciousIndentation")
    fun handleSelectedFiles(
        conversation: Conversation?,
        message: Message?,
        uri: Uri?,
        url: String?,
        mimeType: String?,
        name: String?,
        query: String?
    ) {
        // Nothing happens unless there is a conversation and the fragment is added to an activity.
        if (conversation != null && this.isAdded) {
            val fileSize = FileBackend.getFileSize(context, uri)
            val chatBotShareFileLimit = context?.resources?.getInteger(R.integer.chatbot_share_file_limit)!!

            // Images skip the size limit. For example, a large "image/png" passes, while a file of
            // the same size typed "application/pdf" only gets showToastCoroutine.
            if (fileSize < chatBotShareFileLimit || mimeType!!.startsWith("image/")) { // File is below the limit or it's an image
                // A type passes if MimeUtils accepts it for AI or it is any image type; the loader
                // is shown before the upload starts.
                if (MimeUtils.checkMimeStartWithAI(mimeType) || mimeType?.startsWith("image/") == true) {
                    showView((viewDataBinding as ImageCreatorBinding).loader)
                    val fileSelectActivity = this.activity
                    // URI permissions are passed to the service only when the host is an
                    // IndependentActivity; with any other host this step is skipped.
                    val independentActivity = if (fileSelectActivity is IndependentActivity) fileSelectActivity else null
                    independentActivity?.delegateUriPermissionsToService(uri)

                    // Attach file to AI and start progress bar
                    XmppConnectionService.xmppConnectionServiceRef?.attachFileToAi(
                        message, uri, url,
                        mimeType, name, null, query, ImageCreatorInformCallback(this),null
                    )
                } else { // File type not supported for AI
                    viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                        progressToastCoroutine()
                    }
                }
            } else { // File size exceeds limit
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    showToastCoroutine()
                }
            }
        }
    }

    /**
     * Toggles only share, send and the prompt field; the attach view and the loader are left as
     * they are.
     */
    fun setInputsEnabled(enabled: Boolean) {
        with(viewDataBinding as ImageCreatorBinding) {
            ivShareImage.isEnabled = enabled
            ivSendPromt.isEnabled = enabled
            etPromt.isEnabled = enabled
        }
    }

    fun getImageCreatorViewModel(): ImageCreatorViewModel {
        return viewModel
    }

    fun handleAttachClick(isGranted: Boolean, permanentlyDenied: Boolean) {
        if (isGranted) {
            XmppConnectionService.xmppConnectionServiceRef?.getConversation(
                JidHelper.toJid(
                    CommunicationUrlHolder.ConversationInfo.chatbotJid
                )
            )
            val intent = Intent()
            intent.setAction("android.intent.action.GET_CONTENT")
            intent.setType("image/*")
            val hostActivity = activity
            // If the fragment has no host activity or no app can handle the intent, the method
            // returns without any feedback.
            if (hostActivity == null || intent.resolveActivity(hostActivity.packageManager) == null) {
                return
            }
            // The request code 770 is what onActivityResult tests for before reading the picked
            // image.
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_photo)),
                770
            )
        } else if (permanentlyDenied) {
            if (backPressed) {
                PermissionSettings.openAppSettings(this.requireActivity(), null)
            } else {
                backPressed = true
            }
        }
    }
}
