package com.app.velvilix.conversation.main.ui.conversation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.avatar.ui.AvatarBinder
import app.call.bridge.AudioController
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import app.keyboard.FeedbackPrompter
import app.keyboard.hideKeyboard
import app.ui.binding.ConversationMainBinding
import app.ui.binding.VideoPlayerBinding
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.util.recorderview.AudioRecordView
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.xmpp.Jid
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.launch
import app.call.bridge.ChatUtils
import com.app.velvilix.conversation.main.entities.Message
import app.media.mp4.RecordingMergeManager
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository
import com.app.velvilix.conversation.main.ui.conversation.widget.ArchivedMemberDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.AttachmentViewStubDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.AudioRecordDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.LinkPreviewDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.LinkPreviewDelegateImp
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.ReplyViewDelegate
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import dagger.Lazy
import androidx.fragment.app.viewModels
import app.channelinfo.tasks.ChannelInfoViewModel
import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Chat screen of a channel. The input's link preview is [LinkPreviewDelegateImp]'s; the owner's recorder records
 * through the screen's [AudioController].
 */
class ChannelFragment : Hilt_ChannelFragment(), LinkPreviewDelegate by LinkPreviewDelegateImp(), AudioController.Listener {
    lateinit var channelArchiveTimeRepository: ChannelArchiveTimeRepository

    lateinit var attachmentViewDelegate: AttachmentViewStubDelegate

    lateinit var audioRecordDelegate: AudioRecordDelegate

    lateinit var replayViewDelegate: ReplyViewDelegate

    lateinit var mediaAttachmentDelegate: MediaAttachmentDelegate

    lateinit var archivedMemberDelegate: ArchivedMemberDelegate

    lateinit var huaweiPushManager: Lazy<HuaweiPushManager>

    lateinit var linksUtils: Lazy<LinksUtils>

    lateinit var chatUtils: ChatUtils

    lateinit var recordingMergeManager: Lazy<RecordingMergeManager>

    var binding: ConversationMainBinding? = null

    /** Receiver of the compress progress broadcasts, kept to unregister the same instance. */
    var progress: android.content.BroadcastReceiver? = null

    val conversationOperationViewModel: ConversationOperationViewModel by activityViewModels()

    /** The user's affiliation in the channel, as ChannelInfoFragment keeps it (its subscription privilege). */
    val channelInfoViewModel: ChannelInfoViewModel by viewModels()

    /** True while the user owns the channel: only the owner writes and records in it. */
    var isAdminPrivilage = false

    /** The last affiliation the channel info reported for the user ("owner", "member", ...). */
    private var channelCreatorAffiliation = ""

    override val youtubePlayerViewBinding: VideoPlayerBinding?
        get() = binding?.videoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMediaEditorResultLauncher()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationMainBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCompressProgressReceiver()
        // The disappearing-messages toggle in the header, shown as the chat screen shows its own.
        showHideDisappearMessageVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE)
        initDisappearMessage()
        // The owner's input bar and recorder follow the user's affiliation (ChannelFragmentObserveData); the input's
        // text switches send and recorder and previews its link (handleTextChanged, the card in sheet_stub); send
        // posts the typed text; the header shows the channel's name and picture and opens the channel's info.
        updateHeader()
        viewLifecycleOwner.lifecycleScope.launch { ChannelFragmentObserveData(this@ChannelFragment).run() }
        bindLinkPreviewDelegate(requireActivity(), binding?.sheetStub, { linksUtils.get() }, null)
        binding?.messageInput?.doAfterTextChanged { handleTextChanged(it?.toString().orEmpty()) }
        binding?.searchImage?.setOnClickListener { sendMessage() }
        binding?.titleLayout?.setOnClickListener {
            getNavController()?.navigate(ChannelFragmentDirections.actionFragmentConversationToChannelInfoFragment())
        }
    }

    /** The header: the channel's name (kept when it has none) and picture, as the chat screen fills its own. */
    fun updateHeader() {
        val conv = conversation ?: return
        if (!conv.conversationName.isNullOrEmpty()) binding?.titleText?.text = conv.conversationName
        binding?.let { AvatarBinder.bindAvatar(it.userAvatar, conv, false) }
    }

    override fun onDestroyView() {
        unRegisterCompressProgressReceiver()
        super.onDestroyView()
    }

    override fun onBackendConnected() {}

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** An affiliation change of the user in this channel (posted by the message parser) updates the screen. */
    @Subscribe
    fun onChannelMemberUpdateEvent(event: ChannelMemberUpdateEvent) {
        if (conversation?.jid?.asBareJid()?.toString() == event.jid) updateAffiliation(event)
    }

    fun setChannelCreatorAffiliation(affiliation: String) {
        channelCreatorAffiliation = affiliation
    }

    /** Shows the owner's input or the member's secondary button, as the channel info's affiliation says. */
    fun adjustUiAsPerAffiliation() {
        isAdminPrivilage = channelInfoViewModel.subscriptionPrivilege.value == "owner"
        binding?.typingLayout?.visibility = if (isAdminPrivilage) View.VISIBLE else View.GONE
        binding?.secondaryButton?.visibility = if (isAdminPrivilage) View.GONE else View.VISIBLE
        handleRecordView()
        adjustMessageSwipeController()
    }

    /** The voice recorder is there for the owner only; it records through the screen's [AudioController]. */
    fun handleRecordView() {
        if (isAdminPrivilage) {
            val controller = getAudioController() ?: AudioController(this).also { setAudioController(it) }
            audioRecordDelegate.showAudioRecordingView(binding?.dialogStub, controller)
        } else {
            audioRecordDelegate.hideAudioRecordingView()
        }
    }

    /**
     * Swipe-to-reply follows the privilege; the tree holds no swipe controller for the message list, so there is
     * nothing to attach or detach here.
     */
    fun adjustMessageSwipeController() {}

    /** The toolbar's timer icon shows while disappearing messages are on. */
    fun setDisappearingStatusIcon() {
        binding?.iconImage?.isVisible = (conversation?.disappearMessageTime ?: 0L) != 0L
    }

    override fun closeKeyboardAndHideViews() {
        hideKeyboard()
        mediaAttachmentDelegate.hideMediaAttachmentContainerView()
    }

    override fun getQuoteMediaImageView(): RoundedImageView? = replayViewDelegate.getQuoteMediaImageView()

    /** After the keys are trusted (request 512), the messages held back for them are sent. */
    override fun checkAndSendForwardMessage() {
        conversation?.let { XmppConnectionService.xmppConnectionServiceRef?.sendUnsentMessages(it) }
    }

    /** Sends the typed text, quoting the selected reply message, and clears the input. */
    override fun sendMessage() {
        val conv = conversation ?: return
        val text = getTextInput()?.text?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        val message = Message.getNewInstanceForOutgoingMessage(conv, text, conv.nextEncryption) ?: return
        addReplyMessage(message)
        validateSpamAndSendMessage(message)
        getTextInput()?.text?.clear()
        if (isQuoteMessage) {
            isQuoteMessage = false
            selectedMessageForReply = null
            replayViewDelegate.hideReplyView()
        }
    }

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

    override fun onMediaEditorActivityResultReceived(attachments: List<Attachment>) {
        getPresenceCallbackToCommitAttachment(attachments).onPresenceSelected()
    }

    override fun toggleInputMethod(isQuote: Boolean) {
        if (isQuote) {
            getTextInput()?.let { FeedbackPrompter.showKeyboard(it) }
        } else {
            hideKeyboard()
        }
    }

    override fun onStickerSearchButtonPressed() {
        getSearchViewStub()?.visibility = View.VISIBLE
    }

    override fun getSearchViewStub(): ViewStub? = binding?.hintStub

    override fun getTextInput(): EditMessage? = binding?.messageInput

    override fun getNavController(): NavController? = view?.findNavController()

    override fun getCompressingLayoutContainer(): LinearLayout = binding!!.replyLayout

    override fun isEmojiContainerVisible(): Boolean = binding?.bottomFrame?.isVisible == true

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

    override fun hideEmojiKeyboard() {
        binding?.bottomFrame?.visibility = View.GONE
    }

    override fun setCallRunning(callRunning: Boolean) {
        audioRecordDelegate.setCallRunning(callRunning)
    }

    /** Lists what can be done with a sender [contact]; an unknown contact also gets the first option. */
    fun showUserInteractionDialog(isUnknownContact: Boolean, contact: Contact, options: Array<String>) {
        val items = if (isUnknownContact) options else options.copyOfRange(1, options.size)
        runOnUiThread {
            context?.let { DialogManager().createDialog(it, items, UserInteractionClickListener(isUnknownContact, this, contact), null).show() }
        }
    }

    /** The recorder's send button: the recording goes out as an attachment. */
    fun onRecordingSend(recordTime: Long?) {
        lifecycleScope.launch(ioDispatcher) { RecordingSendWork(this@ChannelFragment).run(ArrayList<Attachment>()) }
    }

    /** A closed recording segment joins the draft ([RecordingFileReadyWork]); a send action then sends it. */
    override fun onRecordingFileReady(file: java.io.File?, recorderActions: AudioRecordView.RecorderAction) {
        lifecycleScope.launch(ioDispatcher) { RecordingFileReadyWork(file, this@ChannelFragment, recorderActions).run() }
    }

    /** The microphone could not be started: the recorder goes back to idle. */
    override fun recorderNotInProgress() {
        audioRecordDelegate.resetRecordingAnimation()
        audioRecordDelegate.hideWaveView()
    }

    override fun toggleFabVisibility(isVisible: Boolean) {
        if (isVisible) binding?.fabSecondary?.show() else binding?.fabSecondary?.hide()
    }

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

    override fun quoteMessage(message: Message) {
        selectedMessageForReply = message
        isQuoteMessage = true
        replayViewDelegate.showReplyView(binding?.replyStub) {
            isQuoteMessage = false
            selectedMessageForReply = null
            replayViewDelegate.hideReplyView()
        }
        toggleInputMethod(true)
    }

    override fun launchMessageInfo(selectedMessage: Message) {
        getNavController()?.navigate(ChannelFragmentDirections.moveToMessageInfo())
    }

    override fun makeStarUnstarMessage(selectedMessages: List<Message>, checked: Boolean) {
        lifecycleScope.launch(ioDispatcher) { saveStarUnstarMessages(selectedMessages, checked) }
    }

    override fun resendMessage(selectedMessage: Message) {
        lifecycleScope.launch(ioDispatcher) { ResendMessageWork(selectedMessage).run() }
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

    override fun openForwardListFragment(messages: ArrayList<Message>) {
        if (messages.isEmpty()) return
        VelvilixApp.pendingMessages = ArrayList(messages)
        getNavController()?.navigate(ChannelFragmentDirections.moveToNewForwardListFragment())
    }
}
