package com.app.velvilix.conversation.main.ui.conversation

import android.app.Activity
import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.util.recorderview.MoreMessagesLoadedListener
import com.karumi.dexter.Dexter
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.bridge.ChatUtils2
import app.chat.admin.GroupMembersViewModel
import app.chat2.ContactLastSeenViewModel
import app.call.bridge.DialogManager
import app.keyboard.FeedbackPrompter
import app.keyboard.hideKeyboard
import app.media5.navigateIfDestinationExists
import app.ui.binding.ConversationMainBinding
import app.ui.binding.VideoPlayerBinding
import app.util4.simpleTagName
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.util.recorderview.commitRecording
import com.app.velvilix.util.recorderview.recordingFileReady
import com.app.velvilix.util.recorderview.AudioRecordView
import app.call.bridge.AudioController
import com.app.velvilix.util.recorderview.publishMessageToAdapterAsync
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantViewModel
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.launch
import app.call.bridge.ChatUtils
import app.media.mp4.RecordingMergeManager
import com.app.velvilix.conversation.main.ui.conversation.widget.ArchivedMemberDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.AttachmentViewStubDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.AudioRecordDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.ReplyViewDelegate
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.entities.Message
import dagger.Lazy
import java.util.WeakHashMap
import java.util.UUID
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.util.recorderview.scrollToSearchedPosition
import org.greenrobot.eventbus.EventBus

/**
 * Chat screen of a one-to-one or group conversation.
 */
open class NewConversationFragment : Hilt_NewConversationFragment(), AudioRecordView.RecordCallback, AudioController.Listener {
    lateinit var linksUtils: Lazy<LinksUtils>

    lateinit var chatUtils: ChatUtils

    lateinit var recordingMergeManager: Lazy<RecordingMergeManager>

    lateinit var replayViewDelegate: ReplyViewDelegate

    lateinit var archivedMemberDelegate: ArchivedMemberDelegate

    lateinit var attachmentViewDelegate: AttachmentViewStubDelegate

    lateinit var audioRecordDelegate: AudioRecordDelegate

    lateinit var mediaAttachmentDelegate: MediaAttachmentDelegate

    var binding: ConversationMainBinding? = null

    /** Receiver of the compress progress broadcasts, kept to unregister the same instance. */
    var progress: android.content.BroadcastReceiver? = null

    val conversationOperationViewModel: ConversationOperationViewModel by activityViewModels()

    override val youtubePlayerViewBinding: VideoPlayerBinding?
        get() = binding?.videoPlayerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationMainBinding.inflate(inflater).also { binding = it }.root

    /**
     * The message list shows the conversation's messages as the chat opens (scrolled back near its oldest, the
     * page before is loaded); the header shows the chat; the input bar's and header's controls get their
     * listeners; a one-to-one chat gets its disappearing-messages control.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (messageListAdapter == null) messageListAdapter = createMessagesAdapterNewInstance()
        linearLayoutManager = LinearLayoutManager(context)
        binding?.messageList?.layoutManager = linearLayoutManager
        binding?.messageList?.adapter = messageListAdapter
        binding?.messageList?.addOnScrollListener(moreMessagesScrollListener)
        publishMessageToAdapter(loadMessagesWithDates())
        binding?.let {
            setControlListeners(it)
            // A long press on a message selects it: the reaction popup and the actions of the selection.
            reactionDelegate = ConversationReactionDelegate(it.overlayStub)
            setRecyclerLongPressListener(it.messageList)
        }
        // Starred or unstarred from the selection's actions: those rows (the adapter's copies) show their new state (the
        // star), and the chat's messages keep it for the next refresh.
        val operations = conversationOperationViewModel
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            operations.starUnStarMessagesFlow.collect { operation ->
                operation.messages.forEach {
                    it.setIsStarred(operation.starred)
                    conversation?.findMessageWithUuidOrRemoteId(it.uuid)?.setIsStarred(operation.starred)
                }
                StarUnstarItemsNotifier(operation.messages.toSet(), messageListAdapter?.currentList.orEmpty(), this@NewConversationFragment).notifyChanged()
            }
        }
        // Opened at a message (a starred message, a reply in another chat): the list scrolls to it once it shows it.
        autoMoveTime = arguments?.getLong(Constant.AUTO_MOVE_TO_TIMESTAMP, 0L) ?: 0L
        arguments?.remove(Constant.AUTO_MOVE_TO_TIMESTAMP)
        // Opened as the one chat messages were forwarded to: they are sent here (not when the view comes back from the forward list).
        if (!forwardChecked) checkAndSendForwardMessage().also { forwardChecked = true }
        initVoiceRecorder()
        updateHeader()
        if (conversation?.mode == Conversation.MODE_SINGLE) {
            showHideDisappearMessageVisibility(View.INVISIBLE, View.VISIBLE, View.VISIBLE)
            initDisappearMessage()
        }
        // The chat background chosen in settings (Chats > Chat background), behind the messages.
        ChatUtils2.applyChatBackground(requireContext(), binding?.cornerImage, chatUtils, preferenceManager)
    }

    /** Opened (or shown again), the chat is read: its first unread message is reported read. */
    override fun onResume() {
        super.onResume()
        fireReadEvent()
    }

    /** A change to the conversations (the chat activity collects them) shows the messages and the header as they are now. */
    override fun refresh(pendingConversationUpdateEvents: Set<Events.ConversationUpdate>?) {
        publishMessageToAdapter(loadMessagesWithDates())
        updateHeader()
    }

    /**
     * The controls of the header and the input bar: back, the picture and name (the contact's or group's info),
     * the call buttons (through the call permissions, [MakeCallPermissionListener]); the text field (typing tells
     * the chat partner), emoji (the emoji panel), attach (the attachment popup), camera ([handleEvents]) and send.
     */
    private fun setControlListeners(binding: ConversationMainBinding) {
        binding.topToolbar.setNavigationOnClickListener { if (activity is ChatActivity) activity?.onBackPressed() }
        binding.titleLayout.setOnClickListener { openChatInfo() }
        binding.topImage.setOnClickListener { checkCallPermissions(1) }
        binding.muteImage.setOnClickListener { checkCallPermissions(2) }
        binding.messageInput.setKeyboardListener(chatStateListener)
        binding.emojiImage.setOnClickListener { toggleEmojiPanel() }
        binding.attachImage.setOnClickListener { showAttachmentPopupMenu(it) }
        binding.root.findViewById<View>(R.id.attach_camera)?.setOnClickListener { handleEvents(it) }
        binding.searchImage.setOnClickListener { sendMessage() }
    }

    /**
     * The emoji panel (bottom_frame, [showEmojiFragment]: emojis, stickers and the GIF picker) opens under the input
     * bar in place of the keyboard; a second tap closes it.
     */
    private fun toggleEmojiPanel() {
        val panel = binding?.bottomFrame ?: return
        if (panel.isVisible) {
            hideEmojiKeyboard()
        } else {
            hideKeyboard()
            panel.visibility = View.VISIBLE
            showEmojiFragment(panel.id, false, emojiFragmentEventListener)
        }
    }

    /** The input bar's voice recorder (dialog_stub) with its listeners; it records through the screen's [AudioController]. */
    private fun initVoiceRecorder() {
        val controller = getAudioController() ?: AudioController(this).also { setAudioController(it) }
        audioRecordDelegate.setRecordListeners(this, this)
        audioRecordDelegate.setConversationMode(conversation?.mode ?: Conversation.MODE_SINGLE)
        audioRecordDelegate.showAudioRecordingView(binding?.dialogStub, controller)
    }

    /** The contact's details for a one-to-one chat; the group's info for a group. */
    private fun openChatInfo() {
        val conv = conversation ?: return
        hideKeyboard()
        if (conv.mode == Conversation.MODE_MULTI) {
            getNavController()?.navigateIfDestinationExists(R.id.actionFragmentConversation_to_groupInfoFragment, null)
        } else if (conv.mode == Conversation.MODE_SINGLE) {
            VelvilixApp.getInstance().currentConversation = conv
            startActivity(Intent(requireContext(), NewContactDetailsActivity::class.java))
        }
    }

    /** The chat's group calls hear of their conference's requests (a started conference opens once joined). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newConversationViewModel.addConferenceAuthServiceListener()
    }

    override fun onDestroy() {
        newConversationViewModel.removeConferenceAuthServiceListener()
        super.onDestroy()
    }

    /** A voice (1) or video (2) call with the contact, or the group's conference call, once its permissions are given. */
    private fun checkCallPermissions(callType: Int) {
        val conv = conversation ?: return
        val permissions = if (callType == 2) listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        else listOf(Manifest.permission.RECORD_AUDIO)
        Dexter.withContext(requireContext()).withPermissions(permissions)
            .withListener(MakeCallPermissionListener(conv, false, this, callType, conv.jid.asBareJid().toString()))
            .check()
    }

    /** Typing in the text field tells the chat partner: composing while the user types, paused when they stop, active once the text is gone. */
    private val chatStateListener = object : EditMessage.KeyboardListener {
        override fun onEnterPressed(): Boolean = false
        override fun onTypingStarted() = sendChatState(ChatState.COMPOSING)
        override fun onTypingStopped() = sendChatState(ChatState.PAUSED)
        override fun onTextDeleted() = sendChatState(ChatState.ACTIVE)
        override fun onTextChanged() = textChanged(getTextInput()?.text?.toString().orEmpty())
        override fun onTabPressed(repeated: Boolean): Boolean = false
    }

    /** Sends the user's chat [state] in this chat (MessageGenerator.generateChatState) when it changed and the account is online. */
    private fun sendChatState(state: ChatState) {
        val conv = conversation ?: return
        val service = XmppConnectionService.xmppConnectionServiceRef ?: return
        if (conv.outgoingChatState == state || conv.account?.status != Account.State.ONLINE) return
        conv.setOutgoingChatState(state)
        service.sendMessagePacket(conv.account, service.receivedMessageManager.messageGenerator.generateChatState(conv))
    }

    /**
     * The header: the chat's name and picture ([RefreshWork]); under them who is typing (the contact's chat
     * state, a group's typing member), else the contact's last seen.
     */
    fun updateHeader() {
        val conv = conversation ?: return
        if (view == null) return
        updateTitleFromConversation(conv)
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            RefreshWork(this@NewConversationFragment).run()
            val typing = if (conv.mode == Conversation.MODE_MULTI) {
                newConversationViewModel.getTypingOrRecordingUser(conv)?.let { "${UIHelper.getDisplayName(it)} ${getString(R.string.typing)}" }
            } else {
                getString(R.string.typing).takeIf { conv.incomingChatState == ChatState.COMPOSING }
            }
            if (typing != null) {
                binding?.subtitleText?.text = typing
                setToolbarSubtitleVisibility(binding?.subtitleText, View.VISIBLE)
            } else {
                updateLastSeenVisibility(this@NewConversationFragment)
            }
        }
    }

    /** The contact's last seen (or online) under its name; offline when it is not known. A group shows none. */
    open fun showUserLastSeen(isCallApi: Boolean) {
        val conv = conversation ?: return
        if (view == null) return
        val contact = conv.contact
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            when {
                conv.mode != Conversation.MODE_SINGLE -> setToolbarSubtitleVisibility(binding?.subtitleText, View.GONE)
                contact != null && (contact.isActive || contact.lastseen > 0) -> showLastSeenText(this@NewConversationFragment, contact)
                else -> showEmptySubtitle(this@NewConversationFragment)
            }
        }
    }

    /** Scrolled back near the oldest message shown, the page before it is loaded from the database (one at a time, until none is left). */
    private val moreMessagesScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val conv = conversation ?: return
            val first = linearLayoutManager?.findFirstVisibleItemPosition() ?: return
            val oldest = conv.messages.firstOrNull()?.timeSent ?: return
            if (first in 0 until 5 && !isContentFullyLoaded && conv.messagesLoaded.compareAndSet(true, false)) {
                XmppConnectionService.xmppConnectionServiceRef
                    ?.loadMoreMessages(conv, oldest, MoreMessagesLoadedListener(this@NewConversationFragment))
            }
        }
    }

    override fun publishMessageToAdapter(messages: List<Message>, isScrolledRequired: Boolean) {
        lifecycleScope.launch(mainDispatcher) { publishMessageToAdapterAsync(messages, isScrolledRequired) }
    }

    override fun onBackendConnected() {}

    /**
     * Taps in the message rows: a voice note or audio plays, a quoted message scrolls to the original, the reactions
     * open their details, the unknown sender's banner adds, unblocks or reports, a sticker shows its details, a call row
     * calls back, a group sender's name offers what can be done with them; the rest as in every chat screen.
     */
    override var messageEvent: (Events) -> Unit = { event ->
        when (event) {
            is Events.AudioMessageStartPlayback -> audioMessageStartPlayback(event)
            is Events.QuoteMessageClick -> lifecycleScope.launch(defaultDispatcher) { scrollToQuotedMessage(event) }
            is Events.ReactionDetailsClick -> getNavController()?.navigateIfDestinationExists(
                R.id.actionFragmentConversation_to_reactionDetailsFragment,
                Bundle().apply { putSerializable("message_reaction", event.message.messageReactions) }
            )
            is Events.HandleAddToContact -> lifecycleScope.launch { conversationFragmentAddToPhoneBook(false, event.name, event.number) }
            is Events.HandleAddBlockContact -> if (event.isDoingAdd) {
                conversation?.contact?.let { contact ->
                    lifecycleScope.launch { conversationFragmentAddToPhoneBook(false, contact.getLocalName(), contact.phoneNumber) }
                }
            } else {
                showUnBlockDialog(conversation?.name.toString(), false)
            }
            is Events.Report -> ReportContactDialogFragment().apply {
                arguments = ReportContactDialogFragmentArgs(AccountUtils.getUserBareJid(conversation), null).toBundle()
            }.show(childFragmentManager, ReportContactDialogFragment.TAG)
            is Events.OnStickerClick -> onClickSticker(conversationOperationViewModel, event.message)
            is Events.StartCall -> checkCallPermissions(event.callType)
            is Events.GroupMessageSenderInteraction -> lifecycleScope.launch(ioDispatcher) { checkGroupSenderName(event) }
            else -> super.messageEvent(event)
        }
    }

    /**
     * A voice note's or audio's play button: the player (the app's one) starts on the message's file, or pauses it
     * when it is the one playing; the sender is told it was played.
     */
    private fun audioMessageStartPlayback(event: Events.AudioMessageStartPlayback) {
        if (!permissionsGranted()) return
        val player = VelvilixApp.instance.playbackController
        val message = getAdapterMessageList().firstOrNull { it.uuid == event.message?.uuid } ?: return
        if (player.isPlaying() && player.getMessage()?.uuid == message.uuid) {
            player.pause()
            return
        }
        EventBus.getDefault().post(PauseAudioPlayerEvent(true))
        resetAudioPlayer()
        sendPendingPlayedMarker(message)
        player.setListener(audioPlayerEvent)
        audioMessageViewWrapper?.resetPlayerUi()
        audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
        player.play(message, 0, false)
    }

    override fun closeKeyboardAndHideViews() {
        hideKeyboard()
        mediaAttachmentDelegate.hideMediaAttachmentContainerView()
    }

    override fun getQuoteMediaImageView(): RoundedImageView? = replayViewDelegate.getQuoteMediaImageView()

    /**
     * The messages the forward list picked this chat for (the app's pending messages, [NewConversationViewModel.forwardMessageListFromApp])
     * are sent here, oldest first, and the pending list is emptied. Their texts go out as new messages; a deleted one is left out.
     */
    private var forwardChecked = false

    override fun checkAndSendForwardMessage() {
        val conv = conversation ?: return
        val messages = newConversationViewModel.forwardMessageListFromApp ?: return
        VelvilixApp.pendingMessages?.clear()
        messages.filter { !it.isDeleted && !it.isFileOrImage && !it.body.isNullOrEmpty() }.forEach { forwarded ->
            Message.getNewInstanceForOutgoingMessage(conv, forwarded.body, conv.nextEncryption)?.let { validateSpamAndSendMessage(it) }
        }
    }

    /** Sends the typed text, quoting the selected reply message, and clears the input (not to a blocked contact); while a message is edited, the text corrects it. */
    override fun sendMessage() {
        val conv = conversation ?: return
        val text = getTextInput()?.text?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        // A blocked contact is sent nothing: the unblock dialog shows instead.
        if (checkIfUserIsBlock()) return showUnBlockDialog(conv.name.toString(), false)
        selectedMessageForEdit?.takeIf { isEditMessageEnabled }?.let { edited ->
            sendCorrection(edited, text)
            return
        }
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

    /** A group (mode 1) call not started from a dialog is a conference call of its members. */
    override fun startCall(
        callType: Int,
        userJid: String,
        isFromDialog: Boolean,
        mConversation: Conversation?,
        contact: Contact?
    ) {
        if (mConversation != null && mConversation.mode == Conversation.MODE_MULTI && !isFromDialog) {
            val users = mConversation.mucOptions.users
            startBaseJitsiConferenceCall(
                requireContext(), mConversation.jid.local, mConversation.name.toString(), callType,
                prepareJitsiConferenceUsers(users), prepareJitsiConferenceMembers(users)
            )
        } else {
            (contact ?: XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(userJid)))
                ?.let { startAudioVideoCall(callType, it) }
        }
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

    override fun checkIfUserIsBlock(): Boolean =
        AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(conversation))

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

    override fun toggleFabVisibility(isVisible: Boolean) {
        if (isVisible) binding?.fabSecondary?.show() else binding?.fabSecondary?.hide()
    }

    /**
     * A long-pressed message ([message], its row [view]) gets the reaction popup; otherwise the popup (and an open selection
     * when asked) goes. With no selection open the rows are not drawn again: that would drop the tap on a row's own control.
     */
    override fun handleReactionPopupVisibility(
        message: Message?,
        view: View?,
        visibility: Int,
        hideMessageSelection: Boolean
    ) {
        if (visibility == View.VISIBLE) {
            if (message != null && view != null) showReactionWindow(message, view)
        } else {
            reactionPopupWindow?.dismiss()
            reactionPopupWindow = null
            if (hideMessageSelection && (multiSelectRequest || selectedMessageList.isNotEmpty())) closeSelectionLayout()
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
        replayViewDelegate.setReplyName(
            if (message.isMessageConsiderAsReceivedMessage()) message.contact?.displayName.orEmpty() else getString(R.string.you)
        )
        replayViewDelegate.setReplyHint(message.body.orEmpty())
        toggleInputMethod(true)
    }

    /** The message info screen opens on [selectedMessage] (the app's current message, as its other message screens take it). */
    override fun launchMessageInfo(selectedMessage: Message) {
        VelvilixApp.instance.currentChatId = selectedMessage.uuid
        getNavController()?.navigate(NewConversationFragmentDirections.moveToMessageInfo())
    }

    /** Edit: the message's text goes into the input; sending corrects the message ([sendCorrection]). */
    override fun editMessage(message: Message) {
        originalMessageTextToEdit = message.body.orEmpty()
        showEditMessageView(originalMessageTextToEdit)
    }

    /** The input holds [msg], the text being corrected, above it the message it corrects (cancel ends the edit). */
    override fun showEditMessageView(msg: String) {
        isEditMessageEnabled = true
        replayViewDelegate.showReplyView(binding?.replyStub) { endEdit() }
        replayViewDelegate.setReplyName(getString(R.string.reaction_menu_edit_message))
        replayViewDelegate.setReplyHint(originalMessageTextToEdit)
        getTextInput()?.setText(msg)
        getTextInput()?.setSelection(msg.length)
        toggleInputMethod(true)
    }

    private fun endEdit() {
        isEditMessageEnabled = false
        selectedMessageForEdit = null
        originalMessageTextToEdit = ""
        replayViewDelegate.hideReplyView()
    }

    /**
     * Sends [text] as the correction of [message] (as the forward worker corrects a message): the message keeps its place
     * with the new text, records the id it replaces (sent as the correction's replace id) and goes out under a new id.
     */
    private fun sendCorrection(selected: Message, text: String) {
        // The list shows copies: the conversation's own message is corrected.
        val message = getOriginalSingleMessage(selected) ?: selected
        val previousUuid = message.uuid
        if (text != message.body) {
            message.body = text
            message.putEdited(previousUuid, message.serverMsgId)
            message.editedIdWireFormat = previousUuid
            message.serverMsgId = null
            message.uuid = UUID.randomUUID().toString()
            lifecycleScope.launch(ioDispatcher) {
                MessageDataBaseManager.updateMessage(message, previousUuid)
                // Its reactions, replies and edit ids follow it to the new id.
                applyReactionsAndStatusMsg(this@NewConversationFragment, message, previousUuid)
                XmppConnectionService.xmppConnectionServiceRef?.sendMessage(message)
            }
        }
        getTextInput()?.text?.clear()
        endEdit()
    }

    override fun makeStarUnstarMessage(selectedMessages: List<Message>, checked: Boolean) {
        lifecycleScope.launch(ioDispatcher) { StarUnstarMessageJob(selectedMessages, checked, this@NewConversationFragment).run() }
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
                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) = onActionDelete()
                    override fun onCancel(dialog: DialogInterface, which: Int) {}
                    override fun onDismiss(dialog: DialogInterface) {}
                },
                false
            )
        }
    }

    /** The selection is cleared at once; the overlay and the rows follow on the main thread (delete for everyone closes it from its sending coroutine). */
    override fun closeSelectionLayout() {
        resetTheSelectionData()
        lifecycleScope.launch(mainDispatcher) {
            reactionDelegate?.hideOverlay()
            messageListAdapter?.updateSelection(MessageSelectionData(isMultiSelectRequest = true), getAdapterMessageList())
        }
    }

    override fun openForwardListFragment(messages: ArrayList<Message>) {
        if (messages.isEmpty()) return
        VelvilixApp.pendingMessages = ArrayList(messages)
        getNavController()?.navigate(NewConversationFragmentDirections.moveToNewForwardListFragment())
    }

    /** The disappearing-messages button: a blocked contact gets the unblock dialog, others the picker. */
    fun onDisappearMessageClick(view: View) {
        if (checkIfUserIsBlock()) {
            showUnBlockDialog(conversation?.name.toString(), false)
        } else {
            hideKeyboard()
            hideEmojiKeyboard()
            handleReactionPopupVisibility(visibility = View.GONE)
            getNavController()?.navigateIfDestinationExists(
                R.id.action_fragment_conversation_to_disappear_message,
                Bundle().apply { putLong("DISAPPEAR_SELECTION", conversation?.disappearMessageTime ?: 0) }
            )
        }
    }

    fun showUnBlockDialog(name: String, isFromCall: Boolean) {
        UnBlockConfirmDialog(requireActivity(), isFromCall, this, name).show()
    }

    /** The chat activity's view model; its navigator is the chat screen. */
    val chatActivityViewModel: ContactLastSeenViewModel by activityViewModels()

    /** Whether messages sent together are shown grouped as one collage; on unless a screen turns it off. */
    var isMessagesCollageEnabled: Boolean = true
        private set

    fun setEnableMessagesCollage(enable: Boolean) {
        isMessagesCollageEnabled = enable
    }

    /** The adapter of the message list; it reports every list change to [onCurrentListChangedInDiffUtils]. */
    open fun createMessagesAdapterNewInstance(): NewMessageAdapter =
        NewMessageAdapter(messageEvent, onListChangeListener = { previousList, currentList ->
            onCurrentListChangedInDiffUtils(previousList, currentList)
        })

    /** The sending time of the message the chat was opened at (auto_move_time), until the list has shown it; 0 for none. */
    private var autoMoveTime = 0L

    /**
     * Told each change of the message list the adapter shows: the message the chat was opened at is scrolled to once
     * the list holds it; else a new newest message shows the end of the chat; older ones added above keep the place.
     */
    open fun onCurrentListChangedInDiffUtils(previousList: List<Message>, currentList: List<Message>) {
        if (autoMoveTime > 0 && currentList.any { it.timeSent == autoMoveTime }) {
            scrollToSearchedPosition(autoMoveTime)
            autoMoveTime = 0L
        } else if (currentList.isNotEmpty() && previousList.lastOrNull()?.uuid != currentList.last().uuid) {
            moveToBottom()
        }
    }

    /** Shows or hides [view]. */
    open fun setViewVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    /** Shows or hides the toolbar's subtitle line ([view]). */
    open fun setToolbarSubtitleVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    // Hooks of the chat screen that a read-only variant (AdminFragment) replaces by empty ones.
    open fun initPersistentToolbar() {}

    open fun onNetworkAvailable() {}

    open fun onNetworkUnAvailable() {}

    open fun textChanged(text: String) {}

    open suspend fun showHeaderLayouts(messages: List<Message>): Boolean = false

    open fun handleRecordView(isAdmin: Boolean) {}

    open fun showHideCallIcons(show: Boolean) {}

    /** The newest message (list position 0) got the user's reaction: it is scrolled into view. */
    fun onLastMessageReactionByMe() {
        binding?.messageList?.scrollToPosition(0)
    }

    /** Starts the group call of this conversation with its members, as [startCall] does for groups. */
    fun initiateConferenceCall(callType: Int) {
        val conv = conversation ?: return
        val users = conv.mucOptions.users
        startBaseJitsiConferenceCall(
            requireContext(), conv.jid.local, conv.name.toString(), callType,
            prepareJitsiConferenceUsers(users), prepareJitsiConferenceMembers(users)
        )
    }

    /** Starts a voice call (type 1) with [userJid]. */
    fun startAudioCall(userJid: String, conversation: Conversation?) {
        XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(userJid))?.let { startAudioVideoCall(1, it) }
    }

    /** Starts a video call (type 2) with [userJid]. */
    fun startVideoCall(userJid: String, conversation: Conversation?) {
        XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(userJid))?.let { startAudioVideoCall(2, it) }
    }

    /** Lists what can be done with a group message's [contact]; an unknown contact also gets the first option. */
    fun showUserInteractionDialog(isUnknownContact: Boolean, contact: Contact, options: Array<String>) {
        val items = if (isUnknownContact) options else options.copyOfRange(1, options.size)
        runOnUiThread {
            context?.let { DialogManager().createDialog(it, items, UserInteractionDialogListener(isUnknownContact, this, contact), null).show() }
        }
    }

    /** The recorder's send button: the recording goes out as an attachment. */
    override fun onRecordingSend(recordTime: Long?) {
        commitRecording()
    }

    /** Attachments made on this screen (a voice recording) go out as picked ones do; the chat shows its end. */
    override fun commitAttachments(attachments: List<Attachment>) {
        getPresenceCallbackToCommitAttachment(attachments).onPresenceSelected()
        conversationFragmentAfterAttachmentsCommitted()
    }

    /** The record button held: recording may start once the microphone may be used (asked for otherwise). */
    override fun isReady(touched: Boolean): Boolean {
        if (hasPermissions(Manifest.permission.RECORD_AUDIO)) return true
        checkPermissionAndMakeAction(listOf(Manifest.permission.RECORD_AUDIO)) { _, _ -> }
        return false
    }

    /** Records into the conversation's draft ([getRecordingDraftPath]). */
    override fun onRecordStart(audio: Boolean, isRecordingState: Boolean) {
        if (isRecordingState) {
            audioRecordDelegate.initiateRecording(getRecordingDraftPath(requireContext(), conversation, true, isAudioViewOnce))
        }
    }

    /** The record button released: the recording is closed and sent ([onRecordingFileReady], [onRecordingSend]). */
    override fun onRecordEnd(recordTime: Long) {
        getAudioController()?.dispatch(AudioRecordView.RecorderAction.RecordingSend(recordTime))
    }

    /** A recording slid away: it is dropped. */
    override fun onRecordCancel(recordTime: Long) {
        getAudioController()?.dispatch(AudioRecordView.RecorderAction.Stop(recordTime))
        deleteAudioCacheFile()
    }

    override fun onRecordPause() {
        getAudioController()?.dispatch(AudioRecordView.RecorderAction.Pause(0))
    }

    override fun onRecordResume() {
        getAudioController()?.startRecording()
    }

    override fun onBasketAnimationEnd() {}

    override fun onCallRunning() {}

    override fun recordPreviewStatus(previewStatus: Boolean) {}

    override fun onPlayBeforeSend() {}

    override fun onTapToCancel() {}

    override fun slideToCancel() {}

    override fun setViewOnce(viewOnce: Boolean) {
        isAudioViewOnce = viewOnce
        audioRecordDelegate.setAudioViewOnce(viewOnce)
    }

    override fun showViewOnceDialog() {}

    /** A closed recording segment joins the draft ([recordingFileReady]); a send action then sends it. */
    override fun onRecordingFileReady(file: java.io.File?, recorderActions: AudioRecordView.RecorderAction) {
        lifecycleScope.launch(ioDispatcher) { recordingFileReady(file, recorderActions) }
    }

    /** The microphone could not be started: the recorder goes back to idle. */
    override fun recorderNotInProgress() {
        audioRecordDelegate.resetRecordingAnimation()
        audioRecordDelegate.hideWaveView()
    }

    /** Shows or hides the last-seen line of the toolbar for the current contact. */
    fun updateVisibilityOfLastSeenView() {
        showUserLastSeen(false)
    }

    /** Scrolls to the message sent at [sentTime], when it is in the list. */
    fun gotoLocation(sentTime: Long) {
        val list = getAdapterMessageList()
        val index = list.indexOfFirst { it.timeSent == sentTime }
        if (index > -1) scrollToPosition(index, binding?.messageList, messageListAdapter, list)
    }

    /** Puts the draft kept for [conversation] back into the input field. */
    fun checkForTagParticipantsMessageAndSetDraftMessage(conversation: Conversation?) {
        val draft = conversation?.nextMessage
        if (!draft.isNullOrEmpty()) getTextInput()?.setText(draft)
    }

    /** The group's members and the user's affiliation, shared with the group info screens. */
    val sharedGroupInfoViewModel: GroupMembersViewModel by activityViewModels()

    /** The members the input's @-tagging offers, shared with the tag picker. */
    val tagParticipantViewModel: TagParticipantViewModel by activityViewModels()

    /** Lets the user write in this chat or not (a left group, an admin-only group for members). */
    open fun updateUiState(canWrite: Boolean) {
        binding?.messageInput?.isEnabled = canWrite
        binding?.attachImage?.isEnabled = canWrite
    }

    /** The toolbar's timer icon shows while disappearing messages are on. */
    fun setDisappearingStatusIcon() {
        binding?.iconImage?.isVisible = (conversation?.disappearMessageTime ?: 0L) != 0L
    }

    companion object {
        /** Argument of the emoji keyboard: true while a message is being edited. */
        const val IS_EDIT_MESSAGE_ACTIVE = "is_edit_message_active"

        /**
         * The message each activity opens once the storage permission it asked for (request
         * 39030) is granted.
         */
        @JvmStatic
        val pendingMessages = WeakHashMap<Activity, Message>()

        @JvmStatic
        fun registerPendingMessage(activity: Activity, message: Message) {
            pendingMessages[activity] = message
        }
    }
}
