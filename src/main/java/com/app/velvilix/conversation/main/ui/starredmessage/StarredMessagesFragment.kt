/*
 * Shows the user's starred messages, either for one conversation (when the "conversationUUID"
 * argument is non-empty) or across all conversations. From the list the user can unstar, delete,
 * forward and play voice notes, or open a message in its conversation. The adapter's current list
 * is the working state: each change copies it with toMutableList, edits the copy and publishes it
 * back. Data arrives from StarredMessageViewModel's paged observer, the shared view model's
 * star/unstar flow, pending conversation updates passed to refresh, and EventBus events. The
 * fragment registers with EventBus in onViewCreated and onResume, and unregisters in onPause and
 * onDestroyView.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.bridge.ChatUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.ForwardMessageListEmptyEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.conversation.main.ui.util.ViewUtil
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.StarredMessagesBinding
import app.util4.empty
import app.util4.simpleTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import updates.MessageUuidUpdate
import app.velvilix.voicenote.VoiceNotePresenter
import app.pip.PipLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

@AndroidEntryPoint
class StarredMessagesFragment : Hilt_StarredMessagesFragment() {

    /**
     * Set to true by the scroll listener when it requests a page, and reset by the starred-message
     * observer. This stops a second page request while one is outstanding.
     */
    private var isRecyclerLoading: Boolean = false
    /**
     * Holds the collector of the shared star/unstar flow, so initUserInterface never starts a
     * second collector while the first is still active.
     */
    private var starFlowJob: Job? = null
    /**
     * Handles adapter events specific to this screen and passes every other event to the base
     * handler.
     */
    override var messageEvent: (Events) -> Unit = { event ->
        when (event) {
            is Events.OnStickerClick -> onClickSticker(conversationOperationViewModel, event.message)
            is Events.RemoveStarMessage -> {
                // The event position is used both to fetch the message and as the index into the
                // adapter list copy, so the two must refer to the same row.
                Logger2.d(simpleTagName(), "## RemoveStarMessage ${event.position}")
                lifecycleScope.launch {
                    getItemAtAdapterPosition(event.position)?.let { message ->
                        starredViewModel.doStarOperation(listOf(message), false)
                        removeStarMessageFromList(event.position, getAdapterMessageList().toMutableList())
                    }
                }
            }
            is Events.AudioMessageStartPlay -> audioMessageStartPlaying(event)
            is Events.AudioMessageStartPlayback -> audioMessageStartPlayback(event)
            is Events.OnItemClick -> onItemClick(event.position)
            is Events.MediaPreview -> {
                // Playback is paused and the row is marked IDLE before the base class opens the
                // preview, so no voice note keeps playing behind it.
                EventBus.getDefault().post(PauseAudioPlayerEvent())
                updateMessagePlayingStatus(event.message.uuid, PlaybackState.IDLE)
                super.messageEvent(event)
            }
            is Events.YoutubeLinkClick -> activity?.let { hostActivity ->
                PipLayout.openYoutubeVideo(hostActivity, event.youtubeMediaID)
            }
            else -> super.messageEvent(event)
        }
    }
    /**
     * Assigned in onCreateView and used by every later UI method, so none of them may run before
     * the view is created.
     */
    private lateinit var viewDataBinding: StarredMessagesBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    val starredViewModel: StarredMessageViewModel by viewModels()
    private val conversationOperationViewModel: ConversationOperationViewModel by activityViewModels()

    @Inject
    lateinit var chatUtils: ChatUtils
    /**
     * Inflates the layout, adds the starred-messages menu to the toolbar and sets the title. Menu
     * items such as menu_clear_list exist from this point on, and handleEmptyState relies on that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = StarredMessagesBinding.inflate(inflater, container, false)
        viewDataBinding.header.toolbar.inflateMenu(R.menu.starredmessages_fragment_menu)
        viewDataBinding.header.nameText.text = getString(R.string.starred_messages)
        return viewDataBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration happens before the UI is built, so events posted during setup can reach the
        // subscribers.
        EventBus.getDefault().register(this)
        initUserInterface(view)
        ChatUtils2.applyChatBackground(requireContext(), viewDataBinding.backgroundImage, chatUtils, preferenceManager)
        super.onViewCreated(view, savedInstanceState)
    }
    override fun onBackendConnected() {}
    /**
     * Opens the delete dialog with a copy of the selection. The negative button deletes for me and
     * shows the undo snackbar first, the positive button deletes for everyone, and cancel or
     * dismiss change nothing.
     */
    override fun doDeleteOperation() {
        context?.let {
            ChatUtils2.showDeleteMessagesDialog(
                it,
                ArrayList(selectedMessageList),
                object : DialogManager.DeleteMessageDialogListener {

                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                        showUndoMessageSnackBarView(true)
                        onActionDelete()
                    }

                    override fun onCancel(dialog: DialogInterface, which: Int) {}
                    override fun onDismiss(dialog: DialogInterface) {}
                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                        onDeleteForEveryOne()
                    }
                },
                true,
            )
        }
    }

    /**
     * If the reaction overlay is showing during multi-select, back closes the selection instead of
     * leaving the screen. In every other case, including when there is no delegate, the caller's
     * back action runs. The app-wide pendingMessages list is cleared in all cases.
     */
    fun onBackPress(doBackPress: () -> Unit) {
        reactionDelegate?.let {
            if (it.isShowing) {
                if (multiSelectRequest) {
                    closeSelectionLayout()
                } else {
                    doBackPress()
                }
            } else {
                doBackPress()
            }
        } ?: doBackPress()
        VelvilixApp.instance.pendingMessages = arrayListOf()
    }
    override fun updateToolbarMenu(list: ArrayList<Message>) {
        reactionDelegate?.updateMenu(list, true)
    }
    override fun undoMessageSnackBarView(): ViewStub {
        return viewDataBinding.undoStub
    }
    /**
     * Clears the selection at once, while hiding the overlay and resetting the adapter's selection
     * view are launched on Main and so run after this call returns.
     */
    override fun closeSelectionLayout() {
        selectedMessageList.clear()
        multiSelectRequest = false
        lifecycleScope.launch(Dispatchers.Main) {
            reactionDelegate?.hideOverlay()
            messageListAdapter?.updateSelection(
                MessageSelectionData(isMultiSelectRequest = true, showSelectionView = false),
                getAdapterMessageList(),
            )
        }
    }
    override fun hideEmojiKeyboard() {}
    /**
     * Re-checks the empty view after an undo, based on how many items the adapter now holds.
     */
    override fun refreshAfterUndoDeletedMessages() {
        handleEmptyState(getAdapterItemCount() == 0)
    }
    override fun startAudioVideoCall(callType: Int, contact: Contact) {
        ChatUtils2.startCallWithPermissions(
            callType,
            contact,
            requireContext(),
            requireActivity(),
            simpleTagName(),
        )
    }
    /**
     * The list is updated locally first so the row appears or disappears at once, and the change
     * is then persisted through the view model.
     */
    override fun makeStarUnstarMessage(selectedMessages: List<Message>, checked: Boolean) {
        handleStarMessageOperation(StarMessageOperation(checked, selectedMessages))
        starredViewModel.doStarOperation(selectedMessages, checked)
    }
    /**
     * Does nothing for a null or empty set of pending updates.
     */
    override fun refresh(pendingConversationUpdateEvents: Set<Events.ConversationUpdate>?) {
        if (!pendingConversationUpdateEvents.isNullOrEmpty()) {
            handleReceivedEventsOnly(pendingConversationUpdateEvents)
        }
    }
    override fun toggleFabVisibility(isVisible: Boolean) {
        if (isVisible) {
            viewDataBinding.fab.show()
        } else {
            viewDataBinding.fab.hide()
        }
    }
    /**
     * Builds the list UI and starts loading. The adapter survives view recreation because it is
     * created only when null, and it is re-attached and given its current list again. If the
     * adapter already has items, the method returns after wiring the UI, so no reload or new flow
     * collector is started.
     */
    fun initUserInterface(view: View?) {
        view?.let {
            // The reaction delegate is bound to the emoji stub in the given view, and is not
            // created when the view is null.
            val emojiStubView = it.findViewById<ViewStub>(R.id.emojiStubView)
            reactionDelegate = ConversationReactionDelegate(emojiStubView)
        }
        if (messageListAdapter == null) {
            messageListAdapter = NewMessageAdapter(
                event = messageEvent,
                isStarredMessageRequest = true,
            )
        }
        linearLayoutManager = LinearLayoutManager(chatActivity)
        viewDataBinding.recyclerView.layoutManager = linearLayoutManager
        viewDataBinding.recyclerView.adapter = messageListAdapter
        setRecyclerLongPressListener(viewDataBinding.recyclerView)
        // With no item animator, republished lists show without change animations.
        viewDataBinding.recyclerView.itemAnimator = null
        messageListAdapter?.publishListToAdapter(getAdapterMessageList())
        viewDataBinding.recyclerView.addOnScrollListener(recyclerScrollListener)
        viewDataBinding.header.toolbar.setOnMenuItemClickListener(this)
        // Both the navigation icon and the avatar act as back, but only when hosted in
        // ChatActivity.
        viewDataBinding.header.toolbar.setNavigationOnClickListener {
            if (activity is ChatActivity) activity?.onBackPressed()
        }
        viewDataBinding.header.avatarImage.setOnClickListener {
            if (activity is ChatActivity) activity?.onBackPressed()
        }
        viewDataBinding.fab.setOnClickListener { stopTextToSpeech() }
        // Each page event is consumed once through getContentIfNotHandled and appended to a copy
        // of the adapter's list. For example, 30 rows plus a page of 30 gives 60 published rows.
        // The loading flag and the empty state are updated even when the event was already
        // handled.
        starredViewModel.starredMessageObserver.observe(
            viewLifecycleOwner,
            Observer { holder ->
                val list = getAdapterMessageList().toMutableList()
                holder.getContentIfNotHandled()?.let { content ->
                    list.addAll(content)
                    // Before publishing, any row matching the voice note in the shared playback
                    // controller gets its playback state synced.
                    checkSameVoiceNoteIsNotPlaying()
                    messageListAdapter?.publishListToAdapter(list)
                }
                isRecyclerLoading = false
                handleEmptyState(list.isEmpty())
            },
        )
        if (getAdapterItemCount() > 0) {
            return
        }
        // A non-empty "conversationUUID" argument limits the load to that conversation, and a
        // missing or empty one loads starred messages from all conversations.
        arguments?.getString("conversationUUID")?.takeIf { it.isNotEmpty() }?.also {
            starredViewModel.getAllConversationStarredMessage(it)
        } ?: run {
            starredViewModel.getAllConversationStarredMessage()
        }
        if (starFlowJob?.isActive == true) {
            return
        }
        // Star and unstar changes made elsewhere through the activity-scoped view model reach this
        // list through this collector for as long as lifecycleScope lives.
        starFlowJob = lifecycleScope.launch {
            conversationOperationViewModel.starUnStarMessagesFlow.collect {
                handleStarMessageOperation(it)
            }
        }
    }
    /**
     * Looks up a message by uuid or remote id in the database and adds it to filteredList. When a
     * conversation argument is set, only messages from that conversation are added. Ids with no
     * matching message are skipped.
     */
    private fun processMessageId(messageId: String, filteredList: MutableList<Message>) {
        MessageDataBaseManager.getMessageByUuidOrRemoteId(messageId)?.let { messageToUpdate ->
            arguments?.getString("conversationUUID")?.takeIf {
                it.isNotEmpty()
            }?.also {
                if (messageToUpdate.conversationUuid == arguments?.getString("conversationUUID")) {
                    addMessageToTheList(messageToUpdate, filteredList)
                }
            } ?: run {
                addMessageToTheList(messageToUpdate, filteredList)
            }
        }
    }
    /**
     * Adds the message only if the connection service is available and knows its conversation, and
     * that conversation is not hidden. The conversation is attached to the message so that rows
     * and onItemClick can use it.
     */
    private fun addMessageToTheList(messageToUpdate: Message, filteredList: MutableList<Message>) {
        XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(
            messageToUpdate.conversationUuid,
        )?.let { conversation ->
            if (isHidden(conversation)) {
                return
            }
            messageToUpdate.setConversational(conversation)
            filteredList.add(messageToUpdate)
        }
    }
    /**
     * Precondition: index is a valid position in tempList. The element is the same object the
     * adapter holds, because toMutableList copies only the list, so clearing its star flag changes
     * the shown message too. Callers that remove several rows pass false for isShouldUpdateUi and
     * publish once at the end. The overlay is hidden only when nothing is selected.
     */
    internal fun removeStarMessageFromList(
        index: Int,
        tempList: MutableList<Message>,
        isShouldUpdateUi: Boolean = true,
    ) {
        tempList[index].setIsStarred(false)
        tempList.removeAt(index)
        if (isShouldUpdateUi) messageListAdapter?.publishListToAdapter(tempList)
        if (selectedMessageList.isEmpty()) {
            reactionDelegate?.hideOverlay()
        }
        if (tempList.isEmpty()) {
            handleEmptyState(true)
        }
    }
    /**
     * Sorts with SortMessageComparator so rows added from the database fall into order, then
     * publishes and forces a full rebind.
     */
    internal fun updateUi(list: MutableList<Message>) {
        list.sortWith(SortMessageComparator)
        messageListAdapter?.publishListToAdapter(list)
        messageListAdapter?.notifyDataSetChanged()
    }
    /**
     * Starring marks each message, appends it and re-sorts the whole list. Unstarring removes each
     * message found by uuid without publishing. For example, unstarring B from [A, B, C] finds
     * index 1 and leaves [A, C]. In both cases the list is published exactly once, at the end.
     */
    internal fun handleStarMessageOperation(starMessageOperation: StarMessageOperation) {
        val tempList = getAdapterMessageList().toMutableList()
        if (starMessageOperation.starred) {
            starMessageOperation.messages.forEach {
                it.setIsStarred(true)
                tempList.add(it)
            }
            tempList.sortWith(SortMessageComparator)
        } else {
            starMessageOperation.messages.forEach { messageToDelete ->
                val index = tempList.indexOfFirst { it.uuid == messageToDelete.uuid }
                if (index != -1) {
                    removeStarMessageFromList(index, tempList, isShouldUpdateUi = false)
                }
            }
        }
        messageListAdapter?.publishListToAdapter(tempList)
    }
    /**
     * Applies offline star, unstar and delete-for-me updates to the list, matching on
     * MessageUuidUpdate models. The set is locked while it is iterated, and every other action is
     * ignored.
     */
    private fun handleReceivedEventsOnly(pendingConversationUpdateEvents: Set<Events.ConversationUpdate>) {
        try {
            synchronized(pendingConversationUpdateEvents) {
                pendingConversationUpdateEvents.forEach { conversationUpdate ->
                    val model = conversationUpdate.entry.model
                    if (model is MessageUuidUpdate) {
                        val update = model
                        when (conversationUpdate.entry.action) {
                            ConversationUpdateAction.OFFLINE_WEB_ACTION_STAR_MESSAGES -> {
                                val messageUuuidMap = update.messageUuidMap
                                // Database lookups run on ioDispatcher against a list copied at
                                // launch time, and the sorted result is published on
                                // mainDispatcher.
                                lifecycleScope.launch(ioDispatcher) {
                                    val filteredList = getAdapterMessageList().toMutableList()
                                    messageUuuidMap?.keys?.forEach { nonStandardField ->
                                        val remoteServerMessageIds = messageUuuidMap[nonStandardField]
                                        remoteServerMessageIds?.forEach {
                                            processMessageId(
                                                it,
                                                filteredList,
                                            )
                                        }
                                    }
                                    withContext(mainDispatcher) {
                                        updateUi(filteredList)
                                    }
                                }
                            }

                            // Unlike the other two branches, each removal here publishes the list
                            // and updates the empty state through removeStarMessageFromList.
                            ConversationUpdateAction.OFFLINE_WEB_ACTION_UNSTAR_MESSAGES -> {
                                val messageUuuidMap = update.messageUuidMap
                                val messagesAfterRemoval = getAdapterMessageList().toMutableList()
                                messageUuuidMap?.keys?.forEach { nonStandardField ->
                                    val remoteServerMessageIds = messageUuuidMap[nonStandardField]
                                    remoteServerMessageIds?.forEach { messageId ->
                                        val index =
                                            messagesAfterRemoval.indexOfFirst { it.uuid == messageId }
                                        if (index != -1) {
                                            removeStarMessageFromList(
                                                index,
                                                messagesAfterRemoval,
                                            )
                                        }
                                    }
                                }
                            }

                            ConversationUpdateAction.OFFLINE_WEB_ACTION_DELETE_FOR_ME -> {
                                val messageUuuidMap = update.messageUuidMap
                                val list = getAdapterMessageList().toMutableList()
                                messageUuuidMap?.keys?.forEach { nonStandardField ->
                                    val remoteServerMessageIds = messageUuuidMap[nonStandardField]
                                    remoteServerMessageIds?.forEach { messageId ->
                                        val index = list.indexOfFirst { it.uuid == messageId }
                                        if (index != -1) {
                                            // updateDb is false, so the message is flagged and
                                            // dropped from the list and the conversation UI is
                                            // notified, but nothing is written to the database
                                            // here.
                                            clearStarredMessagesForDeletingOperation(
                                                list[index],
                                                list,
                                                deleteForEveryOne = false,
                                                updateDb = false,
                                            )
                                        }
                                    }
                                }
                                messageListAdapter?.publishListToAdapter(list)
                                // The empty state is read from the adapter after the list is
                                // published.
                                handleEmptyState(getAdapterItemCount() == 0)
                            }

                            else -> {}
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Failures while applying pending updates are ignored
        }
    }
    /**
     * Makes the message's conversation current, then opens the conversation screen with the
     * message's send time under "auto_move_time". The cast assumes the message's conversation is a
     * Conversation.
     */
    private fun onItemClick(position: Int) {
        getItemAtAdapterPosition(position)?.let { messageAtPosition ->
            VelvilixApp.instance.currentConversation = messageAtPosition.conversation as Conversation
            val bundle = Bundle().apply {
                putLong(
                    "auto_move_time",
                    messageAtPosition.timeSent,
                )
            }
            viewDataBinding.root.findNavController().navigate(
                R.id.action_nav_starred_messages_to_nav_conversation,
                bundle,
            )
        }
    }

    /**
     * Shows the empty view and hides the clear-list menu item when the list is empty, and does the
     * reverse otherwise.
     */
    private fun handleEmptyState(isEmpty: Boolean) {
        val toolbar = viewDataBinding.header.toolbar.menu
        if (isEmpty) {
            viewDataBinding.emptyView.visibility = View.VISIBLE
            toolbar?.findItem(R.id.menu_clear_list)?.setVisible(false)
        } else {
            viewDataBinding.emptyView.visibility = View.GONE
            toolbar?.findItem(R.id.menu_clear_list)?.setVisible(true)
        }
    }

    /**
     * The avatar is hidden while the adaptive menu is shown.
     */
    override fun adaptiveMenuShowHide(isShown: Boolean) {
        viewDataBinding.header.avatarImage.isVisible = !isShown
    }

    // Loads the next page once the end of the list comes into view
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        // A page is requested only when the list is non-empty and a multiple of 30 long, no load
        // is in progress, and the last visible index is past size minus PER_PAGE_MESSAGES. For
        // example, with 30 rows any last visible index above 10 loads more, while 45 rows never
        // triggers a load.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val messages = getAdapterMessageList()
            synchronized(messages) {
                if (linearLayoutManager.findLastVisibleItemPosition()
                        .toDouble() > messages.size.toDouble() - PER_PAGE_MESSAGES
                    && messages.size % 30 == 0 && !isRecyclerLoading && messages.size > 0
                ) {
                    isRecyclerLoading = true
                    starredViewModel.getStarredMessagesFromDatabase()
                }
            }
        }
    }

    /**
     * Cancels any transfer, then sets deleted-for-me or deleted according to deleteForEveryOne.
     * For example, false gives deletedForMe true and deleted false. It also clears the star,
     * resets the audio player for either of the two listed types, and removes the message from the
     * list by uuid. Finally it tells the connection service the message was deleted and, unless
     * updateDb is false, writes the message to the database.
     */
    internal fun clearStarredMessagesForDeletingOperation(
        message: Message,
        startedMessageList: MutableList<Message>,
        deleteForEveryOne: Boolean,
        updateDb: Boolean = true,
    ) {
        message.transferable?.cancel(deleteForEveryOne)
        message.setDeletedForMe(!deleteForEveryOne)
        message.setDeleted(deleteForEveryOne)
        message.setIsStarred(false)
        if (message.type == 58
            || message.type == 53
        ) {
            resetAudioPlayer()
        }
        startedMessageList.find { it.uuid == message.uuid }?.let {
            startedMessageList.remove(it)
        }
        XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
            Events.ConversationUpdate.Entry(
                message,
                ConversationUpdateAction.CONVERSATION_MESSAGE_DELETED,
            ),
        )
        if (updateDb) {
            MessageDataBaseManager.updateMessage(message)
        }
    }

    /**
     * Rebinds every row whose sender's jid matches the updated member, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        getAdapterMessageList().forEachIndexed { index, message ->
            if (message.contact.jid == event.jid) {
                messageListAdapter?.notifyItemChanged(index)
            }
        }
    }

    @Subscribe
    @Suppress("unused")
    fun audioMessageStartPlaying(event: Events.AudioMessageStartPlay) {
        if (VoiceNotePresenter.currentJid.length > 0 && isAdded) {
            if (VelvilixApp.instance.playbackController.getMessage()?.uuid != VoiceNotePresenter.pendingJid) {
                EventBus.getDefault().post(PauseAudioPlayerEvent(true))
            }
        }
        sendPendingPlayedMarker(event.message)
    }
    @Subscribe
    @Suppress("unused")
    fun audioMessageStartPlayback(event: Events.AudioMessageStartPlayback) {
        if (permissionsGranted()) {
            val playBackController = VelvilixApp.instance.playbackController
            EventBus.getDefault().post(PauseAudioPlayerEvent(true))
            // The message passed to play comes from the adapter list by uuid, not from the event.
            val message = getAdapterMessageList().firstOrNull { it.uuid == event.message?.uuid }
            playBackController.setListener(audioPlayerEvent)
            val tag = audioMessageViewWrapper?.tag
            if (tag != null && event.message?.uuid.equals(
                    tag.uuid,
                    ignoreCase = true,
                )
            ) {
                if (playBackController.getMessage() != null) {
                    if (playBackController.isPlaying()) {
                        playBackController.pause()
                    } else {
                        audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                        playBackController.resume()
                    }
                } else {
                    VoiceNotePresenter.VoiceNoteSession.reset()
                    audioMessageViewWrapper?.resetPlayerUi()
                    audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                    playBackController.play(message, 0, false)
                }
            } else {
                resetAudioPlayer()
                sendPendingPlayedMarker(event.message)
                VoiceNotePresenter.VoiceNoteSession.reset()
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                playBackController.play(message, 0, false)
            }
        }
    }
    /**
     * Ignores an empty list. Otherwise a shallow clone is stored in the app-wide pendingMessages
     * for the forward screen, and navigation happens only while the view exists.
     */
    @Suppress("UNCHECKED_CAST")
    override fun openForwardListFragment(messages: ArrayList<Message>) {
        messages.takeIf { it.size > 0 }?.let {
            VelvilixApp.instance.pendingMessages = it.clone() as ArrayList<Message>
            view?.let {
                it.findNavController().navigate(R.id.action_nav_starred_messages_to_nav_forward)
            }
        }
    }
    /**
     * The selection is copied first because publishMessageAndCloseSelection clears
     * selectedMessageList, and the copy is still needed to notify the source conversations
     * afterwards. Messages are flagged and removed from a list copy on defaultDispatcher, and the
     * result is published on the main dispatcher.
     */
    private fun onActionDelete() {
        if (selectedMessageList.isNotEmpty()) {
            val selectedMessages = CopyOnWriteArrayList(selectedMessageList)
            lifecycleScope.launch {
                val list = getAdapterMessageList().toMutableList()
                withContext(defaultDispatcher) {
                    selectedMessageList.forEach { message ->
                        clearStarredMessagesForDeletingOperation(message, list, false)
                    }
                }
                publishMessageAndCloseSelection(list)
                changeSourceListForDeleteForMeOperation(selectedMessages)
            }
        }
    }
    /**
     * Same steps as onActionDelete, except that messages are flagged as deleted for everyone.
     */
    private fun onDeleteForEveryOne() {
        if (selectedMessageList.isNotEmpty()) {
            val selectedMessages = CopyOnWriteArrayList(selectedMessageList)
            lifecycleScope.launch {
                val list = getAdapterMessageList().toMutableList()
                withContext(defaultDispatcher) {
                    selectedMessageList.forEach { message ->
                        clearStarredMessagesForDeletingOperation(message, list, true)
                    }
                }
                publishMessageAndCloseSelection(list)
                changeSourceListForDeleteForEveryoneOperation(selectedMessages)
            }
        }
    }
    /**
     * If the message in the shared playback controller is in this list, other players are paused
     * and that row's state is set to PLAYING or PAUSED from the controller. The adapter then shows
     * the right state when the list is republished.
     */
    private fun checkSameVoiceNoteIsNotPlaying() {
        VelvilixApp.instance.playbackController.apply {
            getMessage()?.let { message ->
                getAdapterMessageList().find { it.uuid == message.uuid }?.let {
                    EventBus.getDefault().post(PauseAudioPlayerEvent(true))
                    it.playbackState = if (isPlaying()) PlaybackState.PLAYING else PlaybackState.PAUSED
                }
            }
        }
    }
    /**
     * Tells the connection service that each message in the snapshot was deleted, running on
     * defaultDispatcher.
     */
    private suspend fun changeSourceListForDeleteForEveryoneOperation(selectedMessageList: CopyOnWriteArrayList<Message>) =
        withContext(defaultDispatcher) {
            selectedMessageList.forEach { message ->
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
                    Events.ConversationUpdate.Entry(message, ConversationUpdateAction.CONVERSATION_MESSAGE_DELETED),
                )
            }
        }
    private suspend fun changeSourceListForDeleteForMeOperation(selectedMessageList: CopyOnWriteArrayList<Message>) =
        withContext(defaultDispatcher) {
            selectedMessageList.forEach { message ->
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
                    Events.ConversationUpdate.Entry(message, ConversationUpdateAction.CONVERSATION_MESSAGE_DELETED),
                )
            }
        }
    /**
     * Runs on the main dispatcher because it touches the selection UI and the adapter, and shows
     * the empty view if nothing is left.
     */
    private suspend fun publishMessageAndCloseSelection(filterList: List<Message>) =
        withContext(mainDispatcher) {
            closeSelectionLayout()
            messageListAdapter?.publishListToAdapter(filterList)
            if (filterList.isEmpty()) {
                handleEmptyState(true)
            }
        }
    /**
     * Stores the playing message's conversation jid and uuid so playback can be matched later. A
     * null jid is turned into the text "null", so currentJid is not empty after this call.
     */
    private fun savePlayingVoiceNoteDetails() {
        val playbackController = VelvilixApp.instance.playbackController
        VoiceNotePresenter.currentJid =
            playbackController.getMessage()?.conversation?.jid.toString()
        VoiceNotePresenter.pendingJid =
            playbackController.getMessage()?.uuid ?: String.empty()
    }

    /**
     * Saves the voice-note details if audio is playing and none are stored yet. It resets the
     * session if playback has stopped in the current conversation and the user is not navigating
     * to chat. Otherwise it stops and resets the controller, but only when nothing is playing and
     * no details are stored.
     */
    private fun saveValuesOnPauseState() {
        when {
            VelvilixApp.instance.playbackController.isPlaying() && VoiceNotePresenter.currentJid.isEmpty() -> {
                savePlayingVoiceNoteDetails()
            }

            !VoiceNotePresenter.navigatingToChat &&
                VoiceNotePresenter.currentJid == VelvilixApp.instance.currentConversation?.jid.toString() &&
                !VelvilixApp.instance.playbackController.isPlaying() -> {
                VoiceNotePresenter.VoiceNoteSession.reset()
            }

            else -> {
                if (!VelvilixApp.instance.playbackController.isPlaying() && VoiceNotePresenter.currentJid.isEmpty()) {
                    VelvilixApp.instance.playbackController.apply {
                        stop()
                        reset()
                    }
                }
            }
        }
    }
    /**
     * Clear-list unstars clones of every shown message through the view model, then empties the
     * adapter and shows the empty state. The method returns true for every item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        super.onMenuItemClick(item)
        if (item?.itemId == R.id.menu_clear_list) {
            starredViewModel.doStarOperation(
                getAdapterMessageList().map { (it.clone() as Message) },
                false,
            )
            messageListAdapter?.publishListToAdapter(emptyList())
            handleEmptyState(true)
        }
        return true
    }
    /**
     * Re-registers with EventBus after onPause unregistered it. It restores the selection toolbar
     * and the adapter's forward list if a selection survived, and hides the overlay otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        selectedMessageList.takeIf { it.size > 0 }?.let {
            showToolbarMenu(it)
            messageListAdapter?.reinitializeForwardList(it)
        } ?: run {
            reactionDelegate?.hideOverlay()
        }
    }
    override fun onPause() {
        super.onPause()
        // Voice-note state is saved before unregistering.
        saveValuesOnPauseState()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * Moves pageNo back by one, never below zero.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (starredViewModel.pageNo > 0) {
            starredViewModel.pageNo -= 1
        }
    }
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    override fun resendMessage(selectedMessage: Message) {}
    override fun launchMessageInfo(selectedMessage: Message) {}
    override fun handleReactionPopupVisibility(
        message: Message?,
        view: View?,
        visibility: Int,
        hideMessageSelection: Boolean,
    ) {}
    override fun setCallRunning(callRunning: Boolean) {}
    /**
     * Shows the given delegate, not the reactionDelegate field, with the starred-message options
     * turned on.
     */
    override fun showToolbar(list: ArrayList<Message>, reactionDelegate: ConversationReactionDelegate) {
        activity?.let {
            reactionDelegate.show(
                it,
                list,
                isStarredMessageEnabled = true,
            )
        }
    }
    override fun quoteMessage(message: Message) = Unit
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMessageEvent(event: ForwardMessageListEmptyEvent) {
        closeSelectionLayout()
    }
    companion object {
        /**
         * Number of rows from the end of the list at which the scroll listener asks for the next
         * page.
         */
        private const val PER_PAGE_MESSAGES = 20.0
    }
}
