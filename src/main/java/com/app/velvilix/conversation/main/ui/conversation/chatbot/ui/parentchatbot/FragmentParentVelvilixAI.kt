/*
 * Runs an AI chat screen: a paged message history in a RecyclerView, a text input, attachment
 * pickers, a selection toolbar, read-aloud through TextToSpeech and audio message playback.
 * initUserInterface builds the adapter, toolbar, listeners and the pagination helper.
 * initFlowCollectors then starts collecting viewModel.messagesList and requests the first page, so
 * it needs recyclerViewPagination to exist first. Attachments arrive from activity results, the
 * media editor, fragment results and finished recordings. They all pass through commitAttachments,
 * which hands them to XmppConnectionService. Typed text and history go out through the subclass
 * hooks. messageList, currentMessage and the static ChatBaseFragment selection fields are shared
 * by nearly every method.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.emoji2.widget.EmojiTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.base.VelvilixBaseAIFragment
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.event.ForwardMessageListEmptyEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.conversation.main.ui.UiInformableCallback
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personaclone.FragmentPersonaClone
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.RecyclerViewPagination
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.AwsUploadedFile
import com.app.velvilix.conversation.main.ui.util.PendingItem
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.ui.widget.RecyclerItemClickListener
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.cameraview.CameraViewActivity
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager2
import app.util4.EMPTY
import app.util4.hideView
import app.util4.isValidIndex
import app.util4.showToast
import app.call.bridge.ChatUtils2.htmlToPlainSpannable as toPlainText
import java.io.File
import java.util.Locale
import app.keyboard.hideKeyboard
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.ui.search.LinkTouchMovementMethod
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import app.call.bridge.ChatUtils
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.PermissionSettings
import app.call.bridge.ChatUtils2.adjustTimeWithDelta as formatTimestamp
import app.call.bridge.ChatUtils2.sendAiChatAction as sendActionBroadcast
import app.call.bridge.ChatUtils2.applyChatBackground as updateEmploymentIcon
import app.velvilix.voicenote.VoiceNotePresenter

/**
 * Implements TextToSpeech.OnInitListener, so the engine created in initUserInterface reports its
 * start-up result to onInit. The FeatureFlags listener is registered only between onStart and
 * onStop.
 */
abstract class FragmentParentVelvilixAI : VelvilixBaseAIFragment(),
    TextToSpeech.OnInitListener, FeatureFlags.Listener {
    /**
     * Created only when null in initUserInterface, so the same adapter instance outlives a
     * recreated view and is attached to the new RecyclerView.
     */
    var messageListAdapter: NewMessageAdapter? = null
    /**
     * Holds the message most recently added by addMessageToList or chosen for download.
     * onNetworkAvailable restarts its download, and the size and MIME rejections in
     * attachFileToConversation reset it to null.
     */
    var currentMessage: Message? = null
    open fun setWebAccessAction(enableWebAccess: Boolean = false) {}
    /**
     * Handed to NewMessageAdapter as its single callback. Every item interaction arrives here as
     * an Events value and is routed to a handler; unlisted events are ignored.
     */
    var messageEvent: (Events) -> Unit = { event ->
        when (event) {
            is Events.AudioMessageResumePlayback -> audioMessageResumePlayback(event)
            is Events.AudioMessageStartPlay -> audioMessageStartPlaying(event)
            is Events.AudioMessageStartPlayback -> audioMessageStartPlayback(event)
            is Events.AudioMessageViewRecycled -> audioMessageViewRecycled(event)
            is Events.AudioPlaybackSpeedUpdate -> audioPlaybackSpeedUpdate(event)
            is Events.StopAudioPlay -> resetAudioPlayer(event.message)
            is Events.MediaRetry -> messageList.getOrNull(event.pos)?.let { doMediaRetry(it) }
            is Events.MediaPreview -> {
                // From API 30 no storage permission is checked; below it READ_EXTERNAL_STORAGE is
                // required. Without it the preview is skipped, but the audio pause and IDLE update
                // below still run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The message is looked up again by uuid, so a preview opens only for a
                    // message that is still in the current list.
                    val message = messageList.firstOrNull { it.uuid == event.message.uuid }
                    if (message != null) {
                        openMediaPreview(message)
                    }
                }
                // Opening a preview, or trying to, always stops audio and marks this message idle
                // so its play button resets.
                EventBus.getDefault().post(PauseAudioPlayerEvent())
                updateMessagePlayingStatus(event.message.uuid, PlaybackState.IDLE)
            }

            is Events.AudioMessageStatusUpdate -> {
                EventBus.getDefault().post(PauseAudioPlayerEvent())
            }

            is Events.CancelMediaTransmission -> {
                // The position comes from the adapter and can outlive a list replacement, so it is
                // checked against messageList before use.
                if (isValidIndex(event.pos, messageList)) {
                    cancelTransmission(messageList[event.pos])
                }
            }

            is Events.DownloadMedia -> {
                // Downloads only start while communication is enabled. currentMessage is set first
                // so that onNetworkAvailable can restart this download later.
                if (FeatureFlags.isCommunicationEnabled) {
                    if (isValidIndex(event.pos, messageList)) {
                        val message = messageList[event.pos]
                        currentMessage = message
                        startDownloadable(message)
                    }
                }
            }

            // Recomputes the toolbar from the static selection. Non-text means more than one
            // message is selected or the only one is not type 0. For example, two text messages
            // give true, which hides read-aloud and copy.
            Events.SelectionOperation -> {
                val list = ChatBaseFragment.selectedMessageList.takeIf { it.isNotEmpty() }
                if (list != null) {
                    val isNonTextMessagePressed = list.size > 1 || list.getOrNull(0)?.type != 0
                    updateMenuVisibility(true, isNonTextMessagePressed)
                } else {
                    updateMenuVisibility(false)
                }
            }

            else -> {}
        }
    }
    /**
     * This fragment's working copy of the history. pagingMessageObserver replaces it on each
     * emission and addMessageToList appends to it. The adapter is given this reference through
     * publishListToAdapter.
     */
    var messageList: MutableList<Message> = ArrayList()
    abstract val fragmentEnum: ChatBotFragmentEnum
    lateinit var preferenceManager: PreferenceManager2
    lateinit var chatUtils: ChatUtils
    lateinit var shareUtil: ShareUtil
    private var textToSpeech: TextToSpeech? = null
    /**
     * Assigned in attachPaginationToRecyclerView during initUserInterface; initFlowCollectors and
     * pagingMessageObserver read it afterwards.
     */
    internal lateinit var recyclerViewPagination: RecyclerViewPagination
    /**
     * Gives two-step handling of permanent denial in performAttachAction: the first time only sets
     * this flag, the second opens the app settings.
     */
    private var permissionsDeniedPermanently = false
    /**
     * Caps how many trailing text messages sendHistoryActionToService sends. It stays 5 unless the
     * stored chat_bot_prompt_limit is non-zero.
     */
    private var maxLimit = 5
    val viewModel: VelvilixAIViewModel by viewModels()
    /**
     * Pushed just before the camera activity starts for request 770, popped on a successful result
     * and cleared on cancel.
     */
    private val pendingTakePhotoUri = PendingItem<Uri>()
    lateinit var mediaEditorLauncher: ActivityResultLauncher<Intent>
    /**
     * Used only with tryLock in moveMessageViewToBottom, so overlapping scroll requests are
     * dropped rather than queued.
     */
    private val mutex = Mutex()
    lateinit var bottomSheetManager : BottomSheetManager
    companion object {
        /**
         * Fragment-result key; onViewCreated listens on it for attachment lists sent by other
         * fragments.
         */
        const val CHATBOT_ATTACHMENTS = "chatbot_attachments"
    }
    /**
     * Adapter position of the last long-pressed item; copyMessage and shareMessage read the
     * message there. -1 means nothing has been pressed yet.
     */
    var currentSelectedPosition = -1
    /**
     * Back handling is ordered: active speech is stopped first, then an open selection is closed,
     * and only then does the screen navigate away. The CHAT_BOT type uses navigateUp; the other
     * types pop the back stack.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (textToSpeech?.isSpeaking == true) {
                stopTextToSpeech()
            } else {
                when {
                    ChatBaseFragment.multiSelectRequest -> {
                        closeSelectionLayout()
                    }

                    fragmentEnum == ChatBotFragmentEnum.CHAT_BOT -> {
                        findNavController().navigateUp()
                    }

                    else -> {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun initUserInterface(view: View?) {
        super.initUserInterface(view)
        // Replaces the static selection list with a fresh one so selections from an earlier screen
        // do not carry into this one.
        ChatBaseFragment.selectedMessageList = ArrayList()
        val context = context
        // The engine starts asynchronously and calls onInit when ready. It is shut down in
        // onDestroyView.
        textToSpeech = TextToSpeech(context, this)
        val botToolBar = viewDataBinding.toolbar
        botToolBar.inflateMenu(R.menu.service_menu)
        botToolBar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_read_aloud -> readAloud()
                R.id.clearChat -> clearChat()
                R.id.action_copy_message -> copyMessage()
                R.id.action_share_message -> shareMessage()
                R.id.action_forward_message -> forwardMessage()
            }
            // Returning true marks every toolbar click as handled, including ids not matched
            // above.
            true
        }
        updateEmploymentIcon(requireContext(), viewDataBinding.ivEmployeeIcon, chatUtils, preferenceManager)
        handleViewActivation()
        handleMenuVisibilityForChildFragments()
        // The preference is read with default 0, and 0 keeps the current maxLimit. For example, a
        // stored 8 makes the history cap 8, while an unset value leaves it at 5.
        val maxCountPrompt =
            preferenceManager.getInt(0, "chat_bot_prompt_limit")
        maxLimit = if (maxCountPrompt == 0) maxLimit else maxCountPrompt
        if (messageListAdapter == null) {
            messageListAdapter = NewMessageAdapter(messageEvent)
        }
        val historyRecyclerView = viewDataBinding.historyRecyclerView
        historyRecyclerView.layoutManager = LinearLayoutManager(activity)
        historyRecyclerView.adapter = messageListAdapter
        setRecyclerLongPressListener(historyRecyclerView)
        // Publishes whatever messageList already holds, so a recreated view shows earlier messages
        // before any new flow emission.
        messageListAdapter?.publishListToAdapter(messageList)
        viewDataBinding.sendButton.setOnClickListener { v: View? -> sendMessage() }
        val addAttachmentIcon = viewDataBinding.attachAttachment
        val fragmentPersonaClone =
            this is FragmentPersonaClone
        if (fragmentPersonaClone) addAttachmentIcon.setImageResource(R.drawable.icon_attachment_msg)
        addAttachmentIcon.setOnClickListener { v: View? ->
            if (fragmentPersonaClone) {
                attachFile(771)
            } else {
                // This reads the last message, if there is one. When that message
                // is type 25, 26 or 27, the tap does nothing at all and the input is not cleared.
                val lastMessage = messageList.lastOrNull()
                if (lastMessage?.type == 25 || lastMessage?.type == 26 || lastMessage?.type == 27) {
                    return@setOnClickListener
                }
                sendNewChatActionToService()
            }
            // After either branch, except the early return above, the input is cleared and any
            // selection is closed.
            viewDataBinding.textinput.text.clear()
            closeSelectionLayout()
        }
        viewDataBinding.ivSilence.setOnClickListener { v: View? -> stopTextToSpeech() }
        viewDataBinding.ivBackButton.setOnClickListener { v: View? -> callback.handleOnBackPressed() }
        // Registered with this fragment as lifecycle owner, so the dispatcher enables it only
        // while the fragment is started and removes it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // Creates recyclerViewPagination using the layout manager set a few lines up, so it must
        // stay after that assignment.
        attachPaginationToRecyclerView()

    }

    /**
     * Turns an attachment choice into the runtime permissions it needs, then continues in
     * performAttachAction once they are checked.
     */
    private fun attachFile(attachmentChoice: Int) {
        hideKeyboard()
        val permissions = ArrayList<String>()
        when (attachmentChoice) {
            // take photo
            770, 775 -> {
                permissions.addAll(PermissionSettings.storagePermissions())
                permissions.add(Manifest.permission.CAMERA)
            }

            1024 -> permissions.add(Manifest.permission.READ_CONTACTS)

            772 -> {
                // WRITE_EXTERNAL_STORAGE is only requested below API 30; RECORD_AUDIO is always
                // added for choice 772.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }

            773 -> {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            else -> permissions.addAll(PermissionSettings.storagePermissions())
        }
        // An empty permission list skips the request and behaves as if everything were granted.
        if (permissions.isEmpty()) {
            performAttachAction(true, false, attachmentChoice)
        } else {
            checkPermissionAndMakeAction(permissions) { allGranted, permanentlyDenied ->
                performAttachAction(allGranted, permanentlyDenied, attachmentChoice)
            }
        }
    }

    /**
     * Rejects files that are too large or of an unsupported type, then adds the message to the
     * list and hands the upload to XmppConnectionService with callbacks that update the UI.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun attachFileToConversation(
        conversation: Conversation?,
        message: Message?,
        uri: Uri,
        path: String,
        mimeType: String,
        uuid: String,
        caption: String
    ) {
        // With no conversation or a detached fragment, nothing happens, not even a toast.
        if (conversation == null || !isAdded) {
            return
        }
        // The size comes from FileBackend and is compared with the file_upload_size_kb_for_ai
        // integer resource. Audio MIME types skip both this size check and the MIME check below.
        val maximumFileUploadSizeForAI = checkMaximumFileUploadSizeForAI(uri)
        val maximumFileUploadSizeInKBForAI =
            context?.resources?.getInteger(R.integer.file_upload_size_kb_for_ai)!!
        // The comparison is >=, so a file exactly at the limit is rejected as too big.
        if (maximumFileUploadSizeForAI >= maximumFileUploadSizeInKBForAI && !mimeType.startsWith("audio/")) {
            currentMessage = null
            viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                Toast.makeText(context, getString(R.string.error_file_too_big), Toast.LENGTH_LONG)
                    .show()
            }
        } else if (!MimeUtils.checkMimeStartWithAI(mimeType) && !mimeType.startsWith("audio/")) {
            currentMessage = null
            viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                activity?.showToast(R.string.allow_supported_media_files_only)
            }
        } else {
            // The message is shown in the list before the upload starts, so the user sees it while
            // it transmits.
            message?.let { addMessageToList(it) }
            (activity as? IndependentActivity)?.delegateUriPermissionsToService(uri)
            val xmppConnectionServiceRef = XmppConnectionService.xmppConnectionServiceRef
            // Each callback moves to the main dispatcher through viewLifecycleOwnerLiveData. If
            // the view has been destroyed, the value is null and the UI update is skipped.
            xmppConnectionServiceRef?.attachFileToAi(message, uri, path, mimeType, uuid, null,caption, object : UiInformableCallback<Message> {
                override fun inform(text: String) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun success(message: Message?) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                        // Success republishes the same list so the adapter redraws the message
                        // with its new state.
                        messageListAdapter?.publishListToAdapter(messageList)
                    }
                }

                override fun error(errorCode: Int, message: Message?) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                        activity?.showToast(errorCode)
                    }
                }

                // Left empty: this callback does not start the PendingIntent.
                override fun userInputRequired(pi: PendingIntent, message: Message?) {
                }
            },null)
        }
    }

    /**
     * Adapts an Attachment to attachFileToConversation, with a null path becoming an empty string,
     * then signals that the bot is busy.
     */
    private fun attachFileWithType(
        attachment: Attachment,
        message: Message?
    ) {
        attachFileToConversation(
            conversation, message, attachment.uri,
            attachment.path ?: String.EMPTY, attachment.mime,
            attachment.uuid.toString(),attachment.caption
        )


        // Posts EMITTING for this bot type; onChatBotEvent receives it and disables the send and
        // attach controls until another state arrives.
        EventBus.getDefault().post(
            Events.ChatBotStatusUpdate(
                VelvilixChatBotState.EMITTING,
                this.fragmentEnum.chatBotType
            )
        )
    }

    /**
     * Image counterpart of attachFileToConversation, with no size or MIME checks here. It adds the
     * message to the list and passes the image, caption and optional AwsUploadedFile to the
     * service.
     */
    private fun attachImageToConversation(
        conversation: Conversation?,
        message: Message?,
        uri: Uri,
        mime: String,
        uuid: String,
        caption: String,
        awsUploadedFile: AwsUploadedFile? = null
    ) {
        if (conversation == null || !isAdded) {
            return
        }
        // GIFs skip delegating URI permissions to the service; every other image MIME type gets
        // them.
        if (mime != "image/gif") {
            (activity as? IndependentActivity)?.delegateUriPermissionsToService(uri)
        }
        message?.let { addMessageToList(it) }
        val xmppConnectionServiceRef = XmppConnectionService.xmppConnectionServiceRef
        xmppConnectionServiceRef?.attachImageToAi(
            conversation, message, uuid, mime,
            uri, object : UiCallback<Message> {
                override fun success(message: Message?) {
                    // After a GIF is sent successfully, the chatbot's temporary pictures are
                    // deleted from the cache on IO.
                    if (message != null && message.mimeType == "image/gif") {
                        deleteFileFromCache()
                    }
                }

                override fun error(i: Int, message: Message?) {
                    viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                        activity?.showToast(i)
                    }
                }

                override fun userInputRequired(pi: PendingIntent, message: Message?) {
                }
            },caption,awsUploadedFile
        )
    }

    private fun attachImageWithType(
        attachment: Attachment,
        message: Message?,awsUploadedFile: AwsUploadedFile? = null
    ) {
        val uri: Uri = try {
            Uri.fromFile(File(FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, attachment.uri)))
        } catch (e: Exception) {
            attachment.uri
        }

        attachImageToConversation(
            conversation, message, uri,
            attachment.mime, attachment.uuid.toString(),attachment.caption,awsUploadedFile
        )
    }

    private fun attachPaginationToRecyclerView() {
        // loadMore sets isLoading before launching. pagingMessageObserver reads that flag to
        // prepend the next emission as an older page. The anchor is the timeSent of the first
        // (oldest) message, or the current time when the list is empty, and the page size is 20.
        recyclerViewPagination = object : RecyclerViewPagination() {
            override fun loadMore() {
                isLoading = true
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.getBotChatsByPaged(
                        fragmentEnum.chatBotType,
                        formatTimestamp(messageList.firstOrNull()?.timeSent ?: System.currentTimeMillis(), false),
                        20
                    )
                }
            }
        }

        // The layout manager was set in initUserInterface; if it were null, the pagination helper
        // would get no layout manager.
        val layoutManager: RecyclerView.LayoutManager? =
            viewDataBinding.historyRecyclerView.layoutManager
        if (layoutManager != null) {
            recyclerViewPagination.setLayoutManager(layoutManager)
        }
    }

    private fun checkMaximumFileUploadSizeForAI(uri: Uri): Long {
        return FileBackend.getFileSize(context, uri)
    }

    /**
     * Persona clones always ask for confirmation. Other bots ask only when the list holds more
     * than 2 messages, so with exactly 2 the menu tap does nothing.
     */
    private fun clearChat() {
        if (fragmentEnum == ChatBotFragmentEnum.PERSONA_CLONE) clearChatDialogue(getString(R.string.delete_persona_dialog_text)) else if (messageList.size > 2) clearChatDialogue(
            getString(R.string.delete_chatbot_dialog_text)
        )
    }

    private fun clearChatDialogue(message: String) {
        dialogManager.showConfirmationDialog(requireContext(), getString(R.string.delete_chat_dialog_headline),
            message, getString(R.string.ok), getString(R.string.cancel),
            object : DialogManager.DialogButtonListener {
                override fun onNeutralButtonClicked() {}
                // Audio and speech are stopped before the subclass asks the service to delete the
                // chat, so nothing keeps playing from deleted messages.
                override fun onPositiveButtonClicked() {
                    resetAudioPlayer()
                    stopTextToSpeech()
                    sendDeleteChatActionToService()
                }

                override fun onNegativeButtonClicked() {}
                override fun onDialogDismissed() {}
            })
    }

    private fun closeSelectionLayout() {
        // The static selection is cleared at once, but the adapter redraw is posted to the main
        // dispatcher and happens slightly later.
        ChatBaseFragment.selectedMessageList.clear()
        ChatBaseFragment.multiSelectRequest = false
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            messageListAdapter?.updateSelection(
                MessageSelectionData(
                    -1,
                    false,
                    false,
                    false,
                    true,
                    false
                ), messageList
            )
        }
        // With the selection now empty, updateMenuVisibility leaves only clear-chat visible.
        updateMenuVisibility(false)
    }

    /**
     * Builds one outgoing AI message and sends every attachment in the list with it. requestCode
     * is 770 from the camera, 12305 or 771 from pickers, and 0 from recordings, the media editor
     * and fragment results.
     */
    internal fun commitAttachments(
        attachments: List<Attachment>, requestCode: Int
    ) {
        // When communication is disabled, a toast is shown and no message is created or sent.
        if (!FeatureFlags.isCommunicationEnabled) {
            activity?.showToast(activity?.getString(R.string.communication_feature_disabled_title))
            return
        }
        // Runs on the IO dispatcher; the list and adapter updates inside the attach methods move
        // back to the main dispatcher on their own.
        lifecycleScope.launch(ioDispatcher) {
            val newInstanceForOutgoingMessage = Message.getNewInstanceForOutgoingMessage(
                conversation, String.EMPTY, 0
            )
            newInstanceForOutgoingMessage.velvilixAi = true
            for (attachment in attachments) {
                when (attachment.type) {
                    Attachment.Type.IMAGE -> {
                        attachImageWithType(attachment, newInstanceForOutgoingMessage)
                        // The type is written onto the shared message after each attach call. With
                        // several attachments, the last one processed sets the final type.
                        newInstanceForOutgoingMessage.type = 50
                    }

                    Attachment.Type.VIDEO -> {
                        attachFileWithType(attachment, newInstanceForOutgoingMessage)
                        newInstanceForOutgoingMessage.type = 51
                    }

                    Attachment.Type.RECORDING -> {
                        // For recordings and picked audio, the request code is stored on the
                        // message before it is handed on, for example 12305 for audio chosen in
                        // the picker and 0 for a finished recording.
                        newInstanceForOutgoingMessage.audioVelvilixAIRequestCode = requestCode
                        attachFileWithType(attachment, newInstanceForOutgoingMessage)
                        newInstanceForOutgoingMessage.type = 53
                    }

                    Attachment.Type.AUDIO -> {
                        newInstanceForOutgoingMessage.audioVelvilixAIRequestCode = requestCode
                        attachFileWithType(attachment, newInstanceForOutgoingMessage)
                        newInstanceForOutgoingMessage.type = 58
                    }

                    Attachment.Type.GALLERY -> {
                        val galleryAttachmentType = attachment.mime
                        // A null or empty MIME type skips the attachment entirely. Images here go
                        // straight to attachImageToConversation with the original URI, without the
                        // file-path conversion done by attachImageWithType.
                        if (!galleryAttachmentType.isNullOrEmpty()) {
                            if (galleryAttachmentType.startsWith("video/")) {
                                attachFileWithType(attachment, newInstanceForOutgoingMessage)
                                newInstanceForOutgoingMessage.type = 51
                            } else if (galleryAttachmentType.startsWith("image/")) {
                                attachImageToConversation(
                                    conversation,
                                    newInstanceForOutgoingMessage,
                                    attachment.uri,
                                    attachment.mime,
                                    attachment.uuid.toString(),
                                    attachment.caption
                                )
                                newInstanceForOutgoingMessage.type = 50
                            } else {
                                attachFileWithType(attachment, newInstanceForOutgoingMessage)
                                newInstanceForOutgoingMessage.type = 52
                            }
                        }
                    }

                    else -> {
                        attachFileWithType(attachment, newInstanceForOutgoingMessage)
                        newInstanceForOutgoingMessage.type = 52
                    }
                }
            }
        }
    }

    /**
     * Copies mergedBody of the item at currentSelectedPosition. The selection closes even when no
     * item is found.
     */
    private fun copyMessage() {
        val messageAtPosition = messageListAdapter?.getItemsAtPosition(currentSelectedPosition)
        messageAtPosition?.let {
            context?.let { it1 -> shareUtil.copyToClipboard(it1,messageAtPosition.mergedBody.toString()) }
        }
        closeSelectionLayout()
    }

    /**
     * Collects the latest bot message for this bot type from the database into
     * DbUpdateMessageCollector. pagingMessageObserver starts it at most once per call.
     */
    internal fun dbUpdateMessageReceiver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLastBotMessageByConversationType(fragmentEnum.chatBotType).collect(DbUpdateMessageCollector(this@FragmentParentVelvilixAI))
        }
    }

    private fun deleteFileFromCache() {
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            FileUtils.deleteTempPicsForChatBot()
        }
    }

    /**
     * Puts a shallow copy of the selected list into the app-wide pendingMessages before opening
     * the forward picker. When that list is reported empty, ForwardMessageListEmptyEvent closes
     * the selection here.
     */
    private fun forwardMessage() {
        VelvilixApp.instance.pendingMessages = ChatBaseFragment.selectedMessageList.clone() as ArrayList<Message>
        Navigation.findNavController(viewDataBinding.root)
            .navigate(R.id.action_fragment_chatbot_qai_to_forward_selectconversation_fragment)
    }

    /**
     * Maps 0..1 opacity to 0..255 icon alpha: 0.6 gives 153, 1.0 gives 255.
     */
    private fun getIntAlpha(sendAlpha: Float): Int {
        return (sendAlpha * 255).roundToInt()
    }

    /**
     * Any result code other than RESULT_OK, including cancel, is treated as negative.
     */
    private fun handleActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            handlePositiveActivityResult(activityResult.requestCode, activityResult.data)
        } else {
            handleNegativeActivityResult(activityResult.requestCode)
        }
    }

    /**
     * Broadcasts this screen's bot type under action_set_conversation_type, as a string.
     */
    private fun handleMenuVisibilityForChildFragments() {
        sendActionBroadcast(
            requireContext(),
            "action_set_conversation_type",
            "extra_conversation_type",
            fragmentEnum.chatBotType.toString()
        )
    }

    private fun handleNegativeActivityResult(requestCode: Int) {
        // A cancelled camera capture discards the URI pushed in invokeAttachFileIntent.
        if (requestCode == 770) {
            pendingTakePhotoUri.clear()
        }
    }

    private fun handlePositiveActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == 770) {
            // The popped URI is only checked for presence; the attachments themselves come from
            // the ATTACHMENTS_TO_PREVIEW extra.
            val uri = pendingTakePhotoUri.pop()
            if (uri != null && data != null) {
                val attachments = data.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")
                attachments?.let {
                    commitAttachments(it, requestCode)
                }
            }
        } else if (requestCode == 771 || requestCode == 12305) {
            // 12305 (the audio picker) maps to AUDIO and 771 (the file picker) maps to FILE.
            val type =
                if (requestCode == 12305) Attachment.Type.AUDIO else Attachment.Type.FILE
            synchronized(this) {
                val attachmentList = Attachment.extractAttachments(activity, data, type)
                // Only the first extracted attachment is resolved to a file path and checked.
                val outputPath = FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, attachmentList[0].uri)
                // FILE picks skip this block. For audio, the first attachment is dropped when its
                // path is empty, missing or zero-length. If nothing is left, a toast is shown and
                // nothing is sent.
                if (type != Attachment.Type.FILE) {
                    if (!TextUtils.isEmpty(outputPath)) {
                        if (!TextUtils.isEmpty(attachmentList[0].mime)) {
                            val mime = attachmentList[0].mime
                            // A video MIME type also keeps the resolved path on the attachment.
                            if (mime.startsWith("video/")) {
                                attachmentList[0].path = outputPath
                            }
                        }
                        val audioFile = File(outputPath)
                        if (!audioFile.exists() || audioFile.length() == 0L) attachmentList.remove(
                            attachmentList[0]
                        )
                    } else {
                        attachmentList.remove(attachmentList[0])
                    }
                    if (attachmentList.isEmpty()) {
                        Toast.makeText(
                            VelvilixApp.instance, resources.getString(R.string.file_is_not_supported), Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                // Picked audio is committed at once. Picked files first need a mandatory caption
                // limited to chat_media_caption_length, which is copied to currentMessage and to
                // the first attachment before committing.
                if (requestCode == 12305) {
                    commitAttachments(attachmentList, requestCode)
                } else {
                    val label = getString(R.string.add_caption)
                    showInputDialog(label, isInputMandatory = true, maxLength = resources.getInteger(
                        R.integer.chat_media_caption_length)) { caption ->
                        currentMessage?.mediaCaption = caption
                        attachmentList.getOrNull(0)?.caption = caption
                        commitAttachments(attachmentList, requestCode)
                    }
                }
            }
        }
    }

    private fun initMediaEditorResultLauncher() {
        // Editor results commit with request code 0. The result code is not checked; only a
        // missing attachment extra stops the commit.
        mediaEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val attachments = result.data?.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")
            if (attachments != null) {
                commitAttachments(attachments, 0)
            }
        }
    }

    override fun onNetworkAvailable() {
        // When the network returns, the download of the last chosen or added message is started
        // again.
        currentMessage?.let {
            startDownloadable(it)
        }
    }

    override fun onNetworkUnAvailable() {
    }

    /**
     * The defaults re-enable everything at full opacity. The callers pass 0.6 and false while the
     * bot is emitting or a recording is running.
     */
    fun handleViewActivation(
        sendEnableStatus: Boolean = true,
        sendAlpha: Float = 1.0f,
        newChatEnableStatus: Boolean = true,
        newChatAlpha: Float = 1.0f,
        isRecording: Boolean = false
    ) {
        viewDataBinding.sendButton.isEnabled = sendEnableStatus
        viewDataBinding.sendButton.alpha = sendAlpha
        viewDataBinding.attachAttachment.isEnabled = newChatEnableStatus
        viewDataBinding.attachAttachment.alpha = newChatAlpha
        viewDataBinding.apply {
            // The five toolbar items follow the send button's state and opacity, not the attach
            // button's.
            setMenuIconEnableDisable(
                toolbar.menu.findItem(R.id.clearChat),
                sendEnableStatus,
                sendAlpha
            )
            setMenuIconEnableDisable(
                toolbar.menu.findItem(R.id.action_read_aloud),
                sendEnableStatus,
                sendAlpha
            )
            setMenuIconEnableDisable(
                toolbar.menu.findItem(R.id.action_copy_message),
                sendEnableStatus,
                sendAlpha
            )
            setMenuIconEnableDisable(
                toolbar.menu.findItem(R.id.action_share_message),
                sendEnableStatus,
                sendAlpha
            )
            setMenuIconEnableDisable(
                toolbar.menu.findItem(R.id.action_forward_message),
                sendEnableStatus,
                sendAlpha
            )
        }

    }

    /**
     * Builds the intent for an attachment choice and starts it for a result with that choice as
     * the request code, which handlePositiveActivityResult later matches.
     */
    private fun invokeAttachFileIntent(attachmentChoice: Int) {
        var intent = Intent()
        var chooser = true
        if (attachmentChoice != 12305) {
            when (attachmentChoice) {
                769 -> {
                    // Choice 769 navigates to the media gallery inside the app and sets chooser
                    // off.
                    Navigation.findNavController(viewDataBinding.root).navigate(
                        R.id.action_chatbot_to_media_gallery,
                        bundleOf(
                            "conversationName" to viewDataBinding.tvConversationName.text,
                            "isBot" to true
                        )
                    )
                    chooser = false
                }

                // take photo
                770 -> {
                    // Before the camera opens, audio is paused. During an active call whose type
                    // is 2, a toast is shown and nothing is launched.
                    EventBus.getDefault().post(PauseAudioPlayerEvent())
                    if (VelvilixApp.instance.isCallActive()) {
                        val currentCallSession = CallService.instance.currentCallSession
                        if (currentCallSession != null && currentCallSession.callType == 2) {
                            activity?.showToast(activity?.getString(R.string.not_available_while_videocall))
                            return
                        }
                    }
                    // The URI is pushed before the activity starts so that the result handler can
                    // pop it.
                    pendingTakePhotoUri.push(XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.takePhotoUri)
                    intent = Intent(activity, CameraViewActivity::class.java)
                    intent.putExtra("CAMERA_SHARE_INTENT_EXTRA", false)
                    intent.putExtra("isChatBot", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    chooser = false
                }

                // choose file
                771 -> {
                    intent.type = "application/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.action = Intent.ACTION_GET_CONTENT
                }

                else -> chooser = false
            }
        } else {
            // choose audio
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            intent.type = "audio/*"
        }
        val activity = activity
        // Nothing starts when no installed activity can handle the intent, and no error is shown.
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            if (chooser) {
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        getString(R.string.perform_action_with)
                    ), attachmentChoice
                )
            } else {
                startActivityForResult(intent, attachmentChoice)
            }
        }
    }

    /**
     * Scrolls only when the list is idle, so an active user fling is not interrupted. A second
     * call within the 100 ms lock window is dropped. The index is fixed when the call is made.
     */
    internal fun moveMessageViewToBottom(index: Int) {
        val conversationHistory = viewDataBinding.historyRecyclerView
        if (conversationHistory.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            viewLifecycleOwner.lifecycleScope.launch(defaultDispatcher) {
                if (!mutex.tryLock()) {
                    return@launch
                }
                try {
                    delay(100)
                    withContext(mainDispatcher) {
                        conversationHistory.post { conversationHistory.scrollToPosition(index) }
                    }
                } finally {
                    mutex.unlock()
                }
            }
        }
    }

    /**
     * Asks the service for this bot type's attachments, passing 50. Position is the index whose
     * uuid matches the message, or -1 when it is not among those returned.
     */
    private fun openMediaPreview(message: Message) {
        XmppConnectionService.xmppConnectionServiceRef?.getVelvilixAIAttachments(
            fragmentEnum.chatBotType,
            50
        ) { attachments ->
            val position = attachments.indexOfFirst { it.uuid.toString() == message.uuid }
            openMediaDetails(message, position, attachments) {}
        }
    }

    private fun pagingMessageObserver(shareHistory: (List<Message>) -> Unit = {}) {
        var isUpdateMessageReceiverAdded = false
        // A list still held from an earlier view is shared right away, before the flow emits.
        if (messageList.isNotEmpty()) {
            shareHistory(messageList)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messagesList.collect { messages ->
                // An older page asked for by loadMore goes on top of the list; other emissions replace it.
                messageList = if (recyclerViewPagination.isLoading) (messages + messageList).toMutableList() else messages.toMutableList()
                messageListAdapter?.publishListToAdapter(messageList)
                shareHistory(messageList)
                // Each emission clears the loading flag, which lets the next page be requested.
                recyclerViewPagination.isLoading = false
                // The flag is local to this call, so each call to pagingMessageObserver starts the
                // database receiver at most once.
                if (!isUpdateMessageReceiverAdded) {
                    dbUpdateMessageReceiver()
                    isUpdateMessageReceiverAdded = true
                }
            }
        }
        // When messages were already held, the database receiver starts without waiting for the
        // first emission, and any stale loading flag is cleared.
        if (messageList.size > 0) {
            recyclerViewPagination.isLoading = false
            if (!isUpdateMessageReceiverAdded) {
                dbUpdateMessageReceiver()
                isUpdateMessageReceiverAdded = true
            }
        }
    }

    private fun performAttachAction(
        areAllPermissionsGranted: Boolean,
        isAnyPermissionPermanentlyDenied: Boolean,
        attachmentChoice: Int
    ) {
        // When permissions are denied but not permanently, nothing happens and the user may try
        // again.
        if (areAllPermissionsGranted) {
            invokeAttachFileIntent(attachmentChoice)
        } else if (isAnyPermissionPermanentlyDenied) {
            if (permissionsDeniedPermanently) {
                PermissionSettings.openAppSettings(requireActivity(), null)
            } else {
                permissionsDeniedPermanently = true
            }
        }
    }

    /**
     * Reads the first selected message aloud, except during a call. Earlier speech is stopped and
     * the progress listener is set again before speaking.
     */
    private fun readAloud() {
        if (VelvilixApp.instance.isCallActive()) {
            context?.showToast(getString(R.string.read_aloud_in_call))
        } else {
            stopTextToSpeech()
            textToSpeechInitializer()
            val list = ChatBaseFragment.selectedMessageList.takeIf { it.isNotEmpty() }
            if (list != null) {
                val message = list[0]
                if (message != null) {
                    val bundle = Bundle()
                    bundle.putString("utteranceId", message.uuid)
                    val body = message.body
                    // The limit is checked on the plain-text form of the body, the same text that
                    // is spoken. Too-long text only shows a toast.
                    if (toPlainText(body ?: "").length > TextToSpeech.getMaxSpeechInputLength()) {
                        context?.showToast(getString(R.string.read_aloud_too_long))
                    } else {
                        EventBus.getDefault().post(PauseAudioPlayerEvent(false))
                        val selectedBody = ChatBaseFragment.selectedMessageList[0].body
                        // QUEUE_FLUSH drops anything still queued, and the message uuid is the
                        // utterance id, so the progress callbacks refer to this message.
                        textToSpeech?.speak(
                            toPlainText(selectedBody ?: ""),
                            TextToSpeech.QUEUE_FLUSH,
                            bundle,
                            message.uuid
                        )
                    }
                    // The selection closes whether the text was spoken or rejected as too long.
                    closeSelectionLayout()
                }
            }
        }
    }

    private fun selectionActive(): Boolean {
        // True for zero or one selected message, which is what lets the single-item actions show.
        return ChatBaseFragment.selectedMessageList.size <= 1
    }

    /**
     * Sends recent text history as a role/content JSON array under the subclass's action name.
     * Example: types [0,0,5,0,0,0] with maxLimit 2 give the trailing run of three type 0 messages,
     * then the last two of those. Status 0 becomes assistant and every other status user.
     */
    private fun sendHistoryActionToService(messages: ArrayList<Message>) {
        if (messages.isNotEmpty()) {
            val array = JSONArray()
            // Only the trailing run of type 0 messages, limited to maxLimit entries
            for (message in messages.takeLastWhile { it.type == 0 }.takeLast(maxLimit)) {
                val item = JSONObject()
                item.put("role", if (message.status == 0) "assistant" else "user")
                item.put("content", message.body)
                array.put(item)
            }
            // Nothing is broadcast when the list ends with a non-text message, because the
            // trailing run is then empty.
            if (array.length() > 0) {
                sendActionBroadcast(
                    requireContext(),
                    emitChatActionName,
                    "message_history",
                    array.toString()
                )
            }
        }
    }

    private fun setMenuIconEnableDisable(menuItem: MenuItem, sendEnableStatus: Boolean, sendAlpha: Float) {
        menuItem.isEnabled = sendEnableStatus
        // mutate() gives this item its own drawable state, so changing alpha does not fade other
        // views that share the same icon resource.
        menuItem.icon?.mutate()?.alpha = getIntAlpha(sendAlpha)
    }

    private fun setRecyclerLongPressListener(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, recyclerView,
            object : RecyclerItemClickListener.ClickListener {
                override fun onClick(view: View?, position: Int) {}

                override fun onLongClick(view: View?, position: Int, x: Float, y: Float) {
                    if (view != null) {
                        // Assumes the row is a ViewGroup and looks for its message body text to
                        // check for an active link press.
                        val textView: TextView? = (view as ViewGroup).findViewById<EmojiTextView>(R.id.message_body_text)
                        if (textView != null) {
                            val movementMethod = textView.movementMethod
                            // a link inside the text is already handling the touch
                            if (movementMethod is LinkTouchMovementMethod &&
                                (movementMethod.isLongPressed || movementMethod.isPressed)
                            ) {
                                return
                            }
                        }
                        // Each long press adds the pressed item to the static selection, so
                        // repeated presses build a multi-selection. Copy and share still use only
                        // the last pressed position.
                        currentSelectedPosition = position
                        var isTextMessage = false
                        val itemsAtPosition = messageListAdapter?.getItemsAtPosition(position)
                        if (itemsAtPosition != null) {
                            ChatBaseFragment.selectedMessageList.add(itemsAtPosition)
                            if (itemsAtPosition.type == 0) {
                                isTextMessage = true
                            }
                        }
                        messageListAdapter?.updateSelection(
                            MessageSelectionData(position, false, false, false, true, true),
                            messageList
                        )
                        // The non-text flag comes from this item alone. A later SelectionOperation
                        // event recalculates it over the whole selection.
                        updateMenuVisibility(true, !isTextMessage)
                        // multiSelectRequest becomes true in a coroutine, slightly after the menu
                        // update. Back presses check it to close the selection instead of leaving.
                        lifecycleScope.launch(defaultDispatcher) {
                            ChatBaseFragment.multiSelectRequest = true
                        }
                    }
                }
            }))
    }

    private fun shareMessage() {
        val message = messageListAdapter?.getItemsAtPosition(currentSelectedPosition)
        // Shares the item at currentSelectedPosition, which may be null, and then closes the
        // selection.
        shareUtil.share(requireContext(), message)
        closeSelectionLayout()
    }

    /**
     * The silence icon is hidden even when nothing was speaking, so calling this also resets the
     * UI.
     */
    fun stopTextToSpeech() {
        if (textToSpeech?.isSpeaking == true) {
            textToSpeech?.stop()
        }
        viewDataBinding.ivSilence.hide()
    }

    private fun textToSpeechInitializer() {
        // Progress callbacks come from the speech engine, not the main thread. Each switches to
        // the main dispatcher to show the silence icon on start and hide it on done or error.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    viewDataBinding.ivSilence.visibility = View.GONE
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    viewDataBinding.ivSilence.visibility = View.GONE
                }
            }

            override fun onStart(utteranceId: String?) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    viewDataBinding.ivSilence.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * One selected text message shows read-aloud, copy, share and forward and hides clear-chat.
     * Two selected leave only forward. With an empty selection only clear-chat shows.
     */
    private fun updateMenuVisibility(showSelectionMenu: Boolean, isNonTextMessagePressed: Boolean = false) {
        val toolbar = viewDataBinding.toolbar
        val selectionActive = selectionActive()
        toolbar.menu.findItem(R.id.action_read_aloud).isVisible =
            showSelectionMenu && selectionActive && !isNonTextMessagePressed
        toolbar.menu.findItem(R.id.action_copy_message).isVisible =
            showSelectionMenu && selectionActive && !isNonTextMessagePressed
        toolbar.menu.findItem(R.id.action_share_message).isVisible = showSelectionMenu && selectionActive
        toolbar.menu.findItem(R.id.action_forward_message).isVisible = ChatBaseFragment.selectedMessageList.isNotEmpty()
        toolbar.menu.findItem(R.id.clearChat).isVisible = !showSelectionMenu && selectionActive
    }

    @Subscribe
    open fun audioMessageResumePlayback(event: Events.AudioMessageResumePlayback) {
        stopTextToSpeech()
        val audioPlayer = VelvilixApp.instance.audioPlayer
        //handling either playback already finished or not started at all captured by entity being null
        val entity = audioPlayer.currentEntity()
        if (entity == null) {
            //search for message in list and start playback
            val item = messageList.firstOrNull { it.uuid == event.message?.uuid }
            if (item != null) {
                // The listener and view wrapper are set before play, so the new row gets the
                // playback updates and the old row's UI is reset first.
                audioPlayer.setPlayerListener(audioPlayerEvent)
                VoiceNotePresenter.stopPlayback()
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                audioPlayer.play(item, 0, false)
            }
            return
        }
        val uuid = event.message?.uuid
        if (uuid != null && uuid.equals(entity.uuid, ignoreCase = true)) {
            if (audioPlayer.isPaused()) {
                audioPlayer.setPlayerListener(audioPlayerEvent)
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                audioPlayer.resume()
                //resume
                audioMessageViewWrapper?.onStart()
                // After resuming, the row's speed control is set to the player's current speed.
                audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(audioPlayer.playbackSpeed().value)
            } else {
                //pause
                audioPlayer.pause()
            }
        }
    }

    @Subscribe
    fun audioMessageStartPlayback(event: Events.AudioMessageStartPlayback) {
        // Runs only when permissionsGranted. Other players are told to pause before this one
        // starts.
        if (permissionsGranted()) {
            stopTextToSpeech()
            val audioPlayer = VelvilixApp.instance.audioPlayer
            EventBus.getDefault().post(PauseAudioPlayerEvent(false, true))
            val itemMessage = messageList.firstOrNull { it.uuid == event.message?.uuid }
            audioPlayer.setPlayerListener(audioPlayerEvent)
            val tag = audioMessageViewWrapper?.tag
            // The same row as the current wrapper with a loaded entity toggles pause and resume.
            // The same row with no entity restarts from 0. Any other message resets the player and
            // plays from the start.
            if (tag != null && event.message?.uuid.equals(tag.uuid, ignoreCase = true)) {
                if (audioPlayer.currentEntity() != null) {
                    //it is same voice message
                    if (audioPlayer.isPlaying()) {
                        //pause playback
                        audioPlayer.pause()
                        return
                    }
                    // resume
                    audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                    audioPlayer.resume()
                    return
                }
                VoiceNotePresenter.stopPlayback()
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                audioPlayer.play(itemMessage, 0, false)
                return
            }
            //new audio message
            resetAudioPlayer()
            VoiceNotePresenter.stopPlayback()
            audioMessageViewWrapper?.resetPlayerUi()
            audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
            audioPlayer.play(itemMessage, 0, false)
        }
    }

    @Subscribe
    fun audioMessageStartPlaying(event: Events.AudioMessageStartPlay) {
        if (VoiceNotePresenter.currentAudioPath.length > 0 && isAdded) {
            val entity = VelvilixApp.instance.audioPlayer.currentEntity()
            if (entity?.uuid != VoiceNotePresenter.currentUuid) {
                EventBus.getDefault().post(PauseAudioPlayerEvent(false, true))
            }
        }
    }

    override val sendButton: ImageView
        get() = viewDataBinding.sendButton

    override val inputEditText: EditMessage
        get() = viewDataBinding.textinput

    override val inputText: String
        get() {
            val message: Editable? = inputEditText.text
            // A null Editable reads as an empty string.
            return message?.toString() ?: String.EMPTY
        }

    /**
     * Shows the input row, puts the cursor at the end of any draft, and re-enables the controls at
     * full opacity.
     */
    override fun enableEditing() {
        viewDataBinding.relativeInputViewParent.visibility = View.VISIBLE
        val editTextField = viewDataBinding.textinput
        editTextField.isFocusable = true
        editTextField.isFocusableInTouchMode = true
        editTextField.requestFocus()
        val currentDraft = editTextField.text
        if (currentDraft != null) {
            val draftLength = currentDraft.length
            viewDataBinding.textinput.setSelection(draftLength)
        }
        editTextField.isCursorVisible = true
        handleViewActivation()
    }


    /**
     * Comes from the view model. Every attach path returns early while it is null.
     */
    override val conversation: Conversation?
        get() = viewModel.chatBotConversation

    override fun clearInputText() {
        val message: Editable? = inputEditText.text
        if (message != null && message.isNotEmpty()) {
            message.clear()
        }
    }

    override fun updateSendButton(conversation: Conversation?) {

    }

    fun deleteAudioFileAttachments(attachments: List<Attachment>) {
        // Deletes the recorded files on IO when the user discards a recording; attachments without
        // a path are skipped.
        lifecycleScope.launch(ioDispatcher) {
            attachments.forEach { attachment ->
                attachment.path?.let { File(it).delete() }
            }
        }
    }

    /**
     * Cancels the current transmission and resends the same message from its relativeFilePath.
     * Type 50 goes through the image path and every other type through the file path with an empty
     * path argument. Nothing happens while communication is disabled.
     */
    fun doMediaRetry(message: Message) {
        if (FeatureFlags.isCommunicationEnabled) {
            cancelTransmission(message)
            if (message.type == 50) {
                attachImageToConversation(
                    conversation,
                    message,
                    Uri.fromFile(File(message.relativeFilePath)),
                    message.mimeType,
                    message.uuid,
                    message.mediaCaption
                )
            } else {
                attachFileToConversation(
                    conversation,
                    message,
                    Uri.fromFile(File(message.relativeFilePath)),
                    String.EMPTY,
                    message.mimeType,
                    message.uuid.toString(),
                    message.mediaCaption
                )
            }
        }
    }

    private fun addMessageToList(message: Message) {
        // Runs on the main dispatcher so list and adapter changes stay on one thread. It then
        // scrolls to the new last index.
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            currentMessage = message
            currentMessage?.let {
                messageList.add(it)
                messageListAdapter?.publishListToAdapter(messageList)
                moveMessageViewToBottom(messageList.size - 1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only while the fragment is started; onStop removes it and
        // stops any speech.
        FeatureFlags.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        stopTextToSpeech()
        FeatureFlags.removeListener(this)
    }


    override fun handleInputViewsOnStopRecord() {
        viewDataBinding.relativeInputViewParent.visibility = View.VISIBLE
    }


    override fun onRecordStart(audio: Boolean, isRecordingState: Boolean) {
        super.onRecordStart(audio, isRecordingState)
        // Speech is stopped when recording begins so it does not mix into the recording.
        stopTextToSpeech()
    }

    /**
     * Offers save_and_share_actions in a bottom sheet. Position 0 commits the recording with
     * request code 0, and any other position deletes its files.
     */
    override fun onAudioRecordingReady(audioFileAttachment: List<Attachment>) {
        lifecycleScope.launch(mainDispatcher){
            val menuItemList = ArrayList<String>()
            val saveAndShareActions = resources.getStringArray(R.array.save_and_share_actions)
            menuItemList.addAll(saveAndShareActions)
            bottomSheetManager.setListItems(menuItemList)
            bottomSheetManager.show(requireContext(), object : BottomSheetManager.ItemClickListener {
                override fun onItemClicked(position: Int) {
                    if (position == 0) {
                        commitAttachments(audioFileAttachment, 0)
                    } else {
                        deleteAudioFileAttachments(audioFileAttachment)
                    }
                }
            })
        }

    }

    override fun handleInputViewsOnRecordStart() {
        hideView(viewDataBinding.relativeInputViewParent)
        viewDataBinding.textinput.requestFocus()
        // Recording hides the input row and dims send, attach and the menu items to 0.6 until the
        // base class restores them.
        handleViewActivation(false, 0.6f, false, 0.6f, true)
    }

    override fun onResume() {
        // The connectSocket broadcast is sent before super.onResume on every resume.
        sendActionBroadcast(requireContext(), "connectSocket")
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting this flag makes initFlowCollectors request the first page again for the next
        // view.
        viewModel.isDbMessageRequestMade = false
        textToSpeech?.shutdown()
        // Pairs with the guarded register in onViewCreated, so the fragment never stays subscribed
        // after its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subclass hooks: send typed text, start a new chat, delete the chat, and give the broadcast
     * action name used for history.
     */
    abstract fun sendChatActionToService(userInput: String = String.EMPTY)

    abstract fun sendNewChatActionToService()

    abstract fun sendDeleteChatActionToService()

    abstract val emitChatActionName: String

    override fun onInit(status: Int) {
        // On success the progress listener is set and US English is chosen. Missing or unsupported
        // language data, and start-up failure, are only logged.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeechInitializer()
            val result = textToSpeech?.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logger.error("TTS", "Language not supported")
            }
        } else {
            Logger.error("TTS", "Initialization failed")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotEvent(event: Events.ChatBotStatusUpdate) {
        // Persona clones ignore bot state, and other bots react only to events for their own type.
        // EMITTING dims the controls; any other state restores them unless a recording is in
        // progress.
        if (fragmentEnum != ChatBotFragmentEnum.PERSONA_CLONE) {
            if (event.conversationType == fragmentEnum.chatBotType) {
                when (event.state) {
                    VelvilixChatBotState.EMITTING -> {
                        handleViewActivation(false, 0.6f, false, 0.6f)
                    }
                    else -> {
                        if (audioController?.isRecording != true) {
                            handleViewActivation()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only one or two permissions and leaves the flag unchanged for other list sizes. With
     * two, a missing rationale for either one counts as permanent denial.
     */
    private fun checkPermissionDeniedPermanently(permissions: List<String>) {
        activity?.let {
            when (permissions.size) {
                1 -> {
                    permissionsDeniedPermanently =
                        !it.shouldShowRequestPermissionRationale(permissions[0])
                }

                2 -> {
                    permissionsDeniedPermanently =
                        !it.shouldShowRequestPermissionRationale(permissions[0])
                                || !it.shouldShowRequestPermissionRationale(permissions[1])
                }
            }
        }
    }

    fun initFlowCollectors() {
        // Every emission, and any list already held, is sent to the service as history.
        pagingMessageObserver {
            sendHistoryActionToService(messageList as ArrayList<Message>)
        }

        // Attaching Pagination
        val conversationHistory = viewDataBinding.historyRecyclerView
        conversationHistory.addOnScrollListener(recyclerViewPagination)
        conversationHistory.addOnScrollListener(recyclerViewPagination)

        // The first page is requested only while the view model's flag is false. onDestroyView
        // resets it to false.
        if (!viewModel.isDbMessageRequestMade) {
            viewModel.getBotChatsByPaged(
                fragmentEnum.chatBotType,
                formatTimestamp(System.currentTimeMillis(), false),
                20
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relies on ActivityResult.of returning non-null; every result goes to
        // handleActivityResult.
        handleActivityResult(ActivityResult.of(requestCode, resultCode, data)!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the media editor launcher that mediaEditorLauncher users start.
        initMediaEditorResultLauncher()

        // Receives attachments posted under CHATBOT_ATTACHMENTS
        parentFragmentManager.setFragmentResultListener(
            CHATBOT_ATTACHMENTS,
            this
        ) { _: String, bundle: Bundle ->
            val attachmentList = bundle.getParcelableArrayList<Attachment>("ATTACHMENTS_TO_PREVIEW")
            // Fragment results under CHATBOT_ATTACHMENTS commit with request code 0; a missing or
            // empty list is ignored.
            if (attachmentList != null && attachmentList.isNotEmpty()) {
                commitAttachments(attachmentList, 0)
            }
        }

        // The check prevents a second registration when the view is recreated while the
        // subscription is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun openMediaDetails(
        message: Message?,
        positionSelected: Int,
        attachments: List<Attachment>,
        deleteRequestCallBack: (Boolean) -> Unit
    ) {
        // Delegates only when the host is an IndependentActivity; any other host does nothing.
        if (isAdded) {
            lifecycleScope.launch(mainDispatcher) {
                (activity as? IndependentActivity)?.openMediaDetails(
                    message,
                    positionSelected,
                    attachments,
                    deleteRequestCallBack
                )
            }
        }
    }

    override fun sendMessage() {
        if (FeatureFlags.isCommunicationEnabled) {
            val input = viewDataBinding.textinput.text.toString()
            // Empty input returns without closing the selection. Whitespace-only text is not empty
            // and is sent.
            if (input.isEmpty()) {
                return
            }
            hideKeyboard()
            sendChatActionToService(input)
            // The input is cleared only after the subclass has sent the text.
            viewDataBinding.textinput.text.clear()
            closeSelectionLayout()
        } else {
            hideKeyboard()
            closeSelectionLayout()
            activity?.showToast(activity?.getString(R.string.communication_feature_disabled_title))
        }
    }

    fun showInputDialog(
        title: String,
        positiveButtonText: String = getString(2132085010),
        negativeButtonText: String = getString(R.string.cancel).uppercase(Locale.ROOT),
        isInputMandatory: Boolean = false,
        maxLength: Int,
        inputCallback: (String) -> Unit
    ) {
        DialogManager().showInputDialog(
            requireContext(),
            title,
            positiveButtonText,
            negativeButtonText,
            object : DialogManager.InputDialogListener {
                override fun onInputSubmitted(input: String) {
                    inputCallback(input)
                }
            },
            isInputMandatory,
            maxLength
        )
    }

    /** An optional input dialog whose field may take several lines (the persona text). */
    fun showInputDialog(
        title: String,
        isMultiLine: Boolean,
        maxLen: Int,
        inputCallback: (String) -> Unit
    ) {
        // Same dialog as the overload above, but input is never mandatory and the multi-line
        // choice is passed through.
        DialogManager().showInputDialog(
            requireContext(),
            title,
            getString(2132085010),
            getString(R.string.cancel).uppercase(Locale.ROOT),
            object : DialogManager.InputDialogListener {
                override fun onInputSubmitted(input: String) {
                    inputCallback(input)
                }
            },
            false,
            maxLen,
            isMultiLine
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardMessageListEmptyEvent) {
        closeSelectionLayout()
    }


}
