package com.app.velvilix.conversation.schedulemessage.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.call.bridge.ChatUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import app.media.mp4.RecordingMergeManager
import app.ui.binding.VideoPlayerBinding
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.LinkPreviewDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.LinkPreviewDelegateImp
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.schedulemessage.utils.DateTimePickerManager
import com.app.velvilix.databinding.FragmentScheduledMessagesBinding
import dagger.Lazy
import kotlinx.coroutines.launch
import android.content.IntentFilter
import android.view.ViewStub
import androidx.appcompat.app.AlertDialog
import app.keyboard.hideKeyboard
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Chat screen listing the messages scheduled in a conversation.
 */
class ScheduledMessagesFragment : Hilt_ScheduledMessagesFragment(), LinkPreviewDelegate by LinkPreviewDelegateImp() {
    lateinit var mediaAttachmentDelegate: MediaAttachmentDelegate

    lateinit var dateTimePickerManager: DateTimePickerManager

    lateinit var linksUtils: Lazy<LinksUtils>

    lateinit var chatUtils: ChatUtils

    lateinit var recordingMergeManager: Lazy<RecordingMergeManager>

    lateinit var binding: FragmentScheduledMessagesBinding

    override val youtubePlayerViewBinding: VideoPlayerBinding?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentScheduledMessagesBinding.inflate(inflater, container, false).also { binding = it }.root
            // The typed link's metadata is kept by the preview delegate; this screen has no stub to show it in.
            .also { bindLinkPreviewDelegate(requireActivity(), null, { linksUtils.get() }, null) }

    override fun onBackendConnected() {}

    /** Marks the chat's keys trusted once ChatActivity reports them ([KeysTrustedReceiver]). */
    private val keysTrustedReceiver = KeysTrustedReceiver(this)

    override fun onStart() {
        super.onStart()
        (activity as? ChatActivity)?.let {
            ReceiverRegistration.registerReceiver(it, keysTrustedReceiver, IntentFilter(Constant.KEY_TRUSTED_ACTION_BROADCAST))
        }
    }

    override fun onStop() {
        if (activity is ChatActivity) activity?.unregisterReceiver(keysTrustedReceiver)
        super.onStop()
    }

    /** Location rows ask for their address ([ScheduledFragmentEventHandler] case 0); other events go to the base. */
    override var messageEvent: (Events) -> Unit
        get() = { event ->
            if (event is Events.FetchAddressData) handleEvent(this, event) else super.messageEvent.invoke(event)
        }
        set(value) {}

    /** The scheduled list (date separators included) goes to the adapter as it is. */
    fun publishListToAdapter(messages: List<Message>) {
        directPublishToAdapter(messages)
    }

    /** A changed security code of the contact is looked for once the list is shown ([handleSecurityCodeCheck]). */
    fun checkForSecurityCodeChange(totalMessageSize: Int) {
        lifecycleScope.launch(mainDispatcher) { handleSecurityCodeCheck(totalMessageSize) }
    }

    fun displaySecurityCodeChangedDialog() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.security_code_changed_message, conversation?.name))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The conversation's scheduled messages are marked failed (status 3), so none goes out with the old keys. */
    fun failScheduledMessages() {
        val messages = conversation?.scheduledMessages?.toList() ?: return
        lifecycleScope.launch(ioDispatcher) {
            messages.forEach {
                it.setStatus(3)
                MessageDataBaseManager.updateMessage(it)
            }
        }
    }

    /** Scheduling stays open to a chat the user has not blocked. */
    fun isScheduleMessageEnabled(): Boolean = !checkIfUserIsBlock()

    override fun closeKeyboardAndHideViews() {
        hideKeyboard()
        mediaAttachmentDelegate.hideMediaAttachmentContainerView()
    }

    override fun getQuoteMediaImageView(): RoundedImageView? = null

    /** After the keys are trusted, the messages held back for them are sent. */
    override fun checkAndSendForwardMessage() {
        conversation?.let { XmppConnectionService.xmppConnectionServiceRef?.sendUnsentMessages(it) }
    }

    /** This screen has no text input of its own: its messages come as attachments and recordings. */
    override fun sendMessage() {}

    override fun startCall(
        callType: Int,
        userJid: String,
        isFromDialog: Boolean,
        mConversation: Conversation?,
        contact: Contact?
    ) {
        (contact ?: XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(userJid)))
            ?.let { startAudioVideoCall(callType, it) }
    }

    /** Edited media is scheduled like the other attachments of this screen. */
    override fun onMediaEditorActivityResultReceived(attachments: List<Attachment>) {
        scheduleAttachments(attachments)
    }

    override fun toggleInputMethod(isQuote: Boolean) {
        if (!isQuote) hideKeyboard()
    }

    override fun onStickerSearchButtonPressed() {}

    override fun getSearchViewStub(): ViewStub? = null

    override fun getTextInput(): EditMessage? = null

    /**
     * Results of this screen's own launcher ([ResultCallbackDispatcher] case 0): the request code is
     * read back from preferences as the base launcher does, then handled like the base's results.
     */
    fun handleActivityResult(result: androidx.activity.result.ActivityResult) {
        handleActivityResult(
            ActivityResult.of(
                preferenceManager.getDefaultPrefs().getInt("current_activity_request_code", -1),
                result.resultCode,
                result.data
            )
        )
        preferenceManager.putInt(-1, "current_activity_request_code")
    }

    override fun handleActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            handleNegativeActivityResult(activityResult.requestCode)
        }
    }

    /** Observer callback ([ViewEventLambda] case 0). */
    fun onStateChanged(state: Boolean) {}

    override fun getNavController(): NavController? = view?.findNavController()

    override fun getCompressingLayoutContainer(): LinearLayout = binding.replyLayout

    override fun isEmojiContainerVisible(): Boolean = false

    override fun createAttachFileIntent(attachmentChoice: Int): Intent =
        (if (attachmentChoice == 770) createTakePhotoIntent() else null)
            ?: ActivityResultContracts.GetMultipleContents().createIntent(requireContext(), "*/*")

    override fun checkIfUserIsBlock(): Boolean = conversation?.isBlocked == true

    override fun startAudioVideoCall(callType: Int, contact: Contact) {
        ChatUtils2.startCallWithPermissions(callType, contact, requireContext(), requireActivity(), simpleTagName())
    }

    override fun updateToolbarMenu(list: ArrayList<Message>) {
        reactionDelegate?.updateMenu(list, false)
    }

    override fun showToolbar(list: ArrayList<Message>, reactionDelegate: ConversationReactionDelegate) {
        activity?.let { reactionDelegate.show(it, list) }
    }

    override fun hideEmojiKeyboard() {}

    override fun setCallRunning(callRunning: Boolean) {}

    override fun toggleFabVisibility(isVisible: Boolean) {}

    override fun handleReactionPopupVisibility(
        message: Message?,
        view: View?,
        visibility: Int,
        hideMessageSelection: Boolean
    ) {
        if (visibility != View.VISIBLE) {
            reactionPopupWindow?.dismiss()
            reactionPopupWindow = null
            if (hideMessageSelection) closeSelectionLayout()
        }
    }

    override fun quoteMessage(message: Message) {}

    override fun launchMessageInfo(selectedMessage: Message) {}

    override fun makeStarUnstarMessage(selectedMessages: List<Message>, checked: Boolean) {
        // A collage message stands for all of its items, as in the other chat screens.
        val starMessages = selectedMessages.flatMapTo(ArrayList()) { it.collegeMessage ?: arrayListOf(it) }
        lifecycleScope.launch(ioDispatcher) { MessageDataBaseManager.updateStarMessage(starMessages, checked) }
    }

    override fun resendMessage(selectedMessage: Message) {
        lifecycleScope.launch(ioDispatcher) { resendScheduledMessage(selectedMessage) }
    }

    /** The recorder's send button: the recording is scheduled as an attachment. */
    fun onRecordingSend(recordTime: Long?) {
        lifecycleScope.launch(ioDispatcher) { saveRecordingAttachment(this@ScheduledMessagesFragment, ArrayList<Attachment>()) }
    }

    override fun doDeleteOperation() {
        context?.let {
            ChatUtils2.showDeleteMessagesDialog(
                it,
                ArrayList(selectedMessageList),
                object : DialogManager.DeleteMessageDialogListener {
                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) = onDeleteForEveryOne()
                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) = onActionDelete(true)
                    override fun onCancel(dialog: DialogInterface, which: Int) {}
                    override fun onDismiss(dialog: DialogInterface) {}
                },
                false
            )
        }
    }

    override fun closeSelectionLayout() {
        resetTheSelectionData()
        reactionDelegate?.hideOverlay()
        messageListAdapter?.updateSelection(MessageSelectionData(isMultiSelectRequest = true), getAdapterMessageList())
    }

    override fun openForwardListFragment(messages: ArrayList<Message>) {}

    companion object {
        /** Reads the conversation's scheduled messages and shows them ([ScheduledFragmentAction] case 0). */
        @JvmStatic
        fun loadMessages(fragment: ScheduledMessagesFragment): Job = with(fragment) {
            lifecycleScope.launch(ioDispatcher) {
                val uuid = conversation?.uuid ?: return@launch
                val messages = MessageDataBaseManager.getScheduledMessagesForConversation(uuid)
                withContext(mainDispatcher) { handleScheduledMessageList(messages) }
            }
        }

        /** Takes the selected messages off the schedule ([ScheduledFragmentCancelAction] case 0). */
        @JvmStatic
        fun cancelSchedule(fragment: ScheduledMessagesFragment): Job = with(fragment) {
            val selected = ArrayList(selectedMessageList)
            lifecycleScope.launch(ioDispatcher) {
                selected.forEach { MessageDataBaseManager.deleteMessageByUuid(it.uuid) }
                conversation?.scheduledMessages?.removeAll(selected.toSet())
                withContext(mainDispatcher) {
                    publishListToAdapter(getAdapterMessageList().filterNot { it in selected })
                    closeSelectionLayout()
                }
            }
        }

        /** A location row asks for its address ([ScheduledFragmentEventHandler] case 0). */
        @JvmStatic
        fun handleEvent(fragment: ScheduledMessagesFragment, event: Events): Job =
            fragment.lifecycleScope.launch { fragment.handleFetchAddressData(event) }

        /** Stops a recording or playback in progress ([ScheduledFragmentReleaseTask] case 0). */
        @JvmStatic
        fun releaseResources(fragment: ScheduledMessagesFragment) {
            fragment.stopAudioIfRecordingOrPlaying(fragment.binding.audioRecorder)
        }
    }
}
