/*
 * Base class for conversation screens that turns message-view actions into work: media preview,
 * download and retry, invite links, audio playback, text-to-speech, AI translation and
 * transcription, delete with undo, and the long-press selection toolbar. Requests come in through
 * the messageEvent lambda, the EventBus subscribers and onMenuItemClick. These read the static
 * selection list in ChatBaseFragment and the conversation's message list, and pass screen-specific
 * work to abstract or empty open methods that subclasses supply. Undo shares state across calls:
 * showUndoMessageSnackBarView snapshots the lists, onMessageEdited records remote ID changes while
 * the snackbar shows, and onUndoClick applies them before messages are put back under
 * mutexMessagesList. The TextToSpeech engine is created in onViewCreated, set up in onInit and
 * shut down in onDestroy.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.ui.helpers.isAdminAddress as isSystemJid
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.ui.search.LinkTouchMovementMethod
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.emoji2.widget.EmojiTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.calling.event.MessageDeletedEvent
import com.app.velvilix.conversation.main.calling.event.MessageEditedEvent
import com.app.velvilix.conversation.main.calling.event.OnUploadFileForVelvilixAiEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.entities.TransferablePlaceholder
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.AiInput
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotAudioRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotTranslationRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import com.app.velvilix.conversation.main.ui.conversation.reaction.popup.ReactionPopupWindow
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.conversation.widget.AdaptiveActionsToolbar
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.UndoMessagePreviewDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.UndoMessagePreviewDelegateImp
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.ViewUtils
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.ui.widget.RecyclerItemClickListener
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.ConversationHelper
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.PermissionSettings
import app.call.bridge.TermsAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.util4.showToast
import app.util4.simpleTagName
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.download.AutoDownloadPolicy
import app.velvilix.voicenote.GroupInfoFetcher
import app.velvilix.voicenote.VoiceNotePresenter
import com.app.velvilix.util.dialog.CustomDialogWithProgress
import app.log.Logger2
import app.media5.deleteFileIfExists
import app.config3.CommunicationUrlHolder
import app.pin.DialogHelper
import app.pin.PinDialogHost as PinDialogListener

/**
 * Base fragment which contains common conversation methods and operations related to [Message]
 *
 */
abstract class ConversationCommonOperationExtendedFragment : ChatBaseFragment(),
    Toolbar.OnMenuItemClickListener, AdaptiveActionsToolbar.OnHideListener,
    TextToSpeech.OnInitListener {

    /**
     * Message list for collage detail
     */
    var collageMessageList: MutableList<Message> = ArrayList()


    /**
     * Main Adapter Variable in which [Messages] shows
     */
    var messageListAdapter: NewMessageAdapter? = null

    /**
     * [CollageMessage] Detail adapter
     */
    var collageDetailsMessageListAdapter: NewMessageAdapter? = null


    // Operation
    var selectedMessageForReply: Message? = null
    /**
     * Set by the edit menu action, and replaced in onMessageEdited when the peer edits this same
     * message while editing is enabled.
     */
    var selectedMessageForEdit: Message? = null
    /**
     * Set by the long-press path to the message under the finger before the toolbar opens.
     */
    var selectedMessageForOptionMenu: Message? = null
    var selectedCollageMessage: Message? = null
    /**
     * A new engine is built in each onViewCreated; until then it is null, so readAloud and
     * stopTextToSpeech do nothing through their safe calls.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Progress dialog shown while a VelvilixAi request is running
     */
    private var customDialogWithProgress: CustomDialogWithProgress? = null

    /**
     * Becomes true when a transcription request is sent in onUploadFileForVelvilixAiEvent, and
     * false again on a bot response or an ENDED state; if it is still true in onDestroyView, an
     * abort action is sent.
     */
    private var isAbortBotRequestRequired = false

    var isAdminOnlyCheck: Boolean = false

    // Transcribe Audio
    var audioFilePath: File? = null
    /**
     * Built with the AI flag when translation or transcription starts; bot responses and the ENDED
     * state set it back to null.
     */
    var clonedAiMessage: Message? = null

    var isStickerSearchActive = false

    /**
     * doDownload stores the message here and returns without downloading when write permission is
     * missing below Android R.
     */
    private var mPendingDownloadableMessage: Message? = null

    var collageMessageRecyclerListener: RecyclerView.OnItemTouchListener? = null
    /**
     * Forwarding collapses this sheet first when the collage details view is open.
     */
    var collageMessageBottomSheetBehavior: BottomSheetBehavior<RecyclerView>? = null
    /**
     * onAttach fills this in if it is still null, from the chat activity's view model or the app's
     * current conversation.
     */
    var conversation: Conversation? = null
    /**
     * Action associated with VelvilixAi
     */
    protected lateinit var comerAiAction: String


    /**
     * Edit Message Manager
     *
     * Responsible for managing edited messages
     */
    lateinit var editMessageIdRepository: EditMessageIdRepository

    /**
     * Delegate Edit Messages
     */
    lateinit var editMessageDelegate: EditMessageDelegate

    /**
     * Manages media auto-download
     */
    lateinit var mediaAutoDownloadHelper: AutoDownloadPolicy

    /**
     * Holds old message for edit purpose
     */
    var originalMessageTextToEdit: String = ""
    /**
     * Gates the peer-edit branch of onMessageEdited, so the edit field is refreshed only while an
     * edit is in progress.
     */
    var isEditMessageEnabled = false
    /**
     * Maps an old remote message ID to its new one for messages edited while the undo snackbar is
     * visible. It is synchronized because onMessageEdited writes it on the main thread and
     * onUndoClick reads and clears it on ioDispatcher.
     */
    private val editMessageMap: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())

    /**
     * There are two delegates, one for the main list and one for collage details, so each has its
     * own snackbar; onMessageEdited checks the visibility of the main-list delegate only.
     */
    private val undoMessageDelegate: UndoMessagePreviewDelegate by lazy { UndoMessagePreviewDelegateImp() }
    private val collageUndoMessageDelegate: UndoMessagePreviewDelegate by lazy { UndoMessagePreviewDelegateImp() }
    /**
     * Serializes reinsertions into conversation.messages and collageMessageList while undo
     * restores several messages one after another.
     */
    private val mutexMessagesList: Mutex by lazy {
        Mutex()
    }

    val newConversationViewModel: NewConversationViewModel by viewModels()

    /**
     * [View] showing reaction Popup when user long press on rv
     */

    var reactionPopupWindow: ReactionPopupWindow? = null
    var reactionDelegate: ConversationReactionDelegate? = null
    /**
     * Set by MessageDeletedEvent for delete-for-everyone. While it is true, undo marks restored
     * messages that the database reports as deleted for everyone as deleted and unstarred. It is
     * cleared when the snackbar opens and after a restore finishes.
     */
    var isMessageDeleteForEveryOneTrigger = false

    /**
     * Handles the [Events] raised by the message views
     */
    override var messageEvent: (Events) -> Unit = handler@{ event ->
        when (event) {
            // all about media message
            is Events.MediaPreview -> {
                // The emoji keyboard is closed before any preview opens.
                hideEmojiKeyboard()
                // Below Android R, preview needs READ_EXTERNAL_STORAGE; without it the event is
                // dropped and no request is made.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    !hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    return@handler
                }
                // A normal message is looked up again by uuid in the adapter's list, so the
                // preview gets the adapter's instance; if it is missing, nothing opens. A collage
                // child is opened as it was passed in.
                if (!event.message.isCollageMessageChild) {
                    val list =
                        getAdapterMessageList()
                    // check main list
                    list.firstOrNull {
                        it.uuid == event.message.uuid
                    }?.let {
                        openMediaPreview(it)
                    }

                } else openMediaPreview(event.message)
            }

            is Events.SelectionOperation -> {
                // The toolbar menu is refreshed only while at least one message is selected.
                ChatBaseFragment.selectedMessageList.takeIf { it.isNotEmpty() }
                    ?.let(this::updateToolbarMenu)
            }

            is Events.CancelMediaTransmission -> {
                // The position is resolved against the collage details list first when that view
                // is open (see getMessageByPosition).
                getMessageByPosition(event.pos)?.let { mess ->
                    cancelTransmission(
                        message = mess
                    )
                }

            }

            is Events.DownloadMedia -> {
                // The download checks run on ioDispatcher and switch back to the main thread for
                // toasts and the download start.
                performDownloadMediaAction(event)
            }

            is Events.AutoDownloadMedia -> {
                // Runs on ioDispatcher in the view lifecycle scope, so a pending auto-download
                // check is cancelled when the view is destroyed; a position with no message does
                // nothing.
                viewLifecycleOwner.lifecycleScope.launch(ioDispatcher) {
                    getMessageByPosition(event.pos)?.let { message ->
                        mediaAutoDownloadHelper.autoDownload(
                            message = message
                        )
                    }
                }
            }

            /*
            Velvilix Conversation Events
         */
            is Events.JoinGroupLinkClick -> {
                // A non-empty linkId query parameter leads to the call-link dialog only when the
                // enable_call_via_link preference is on (default off). For example,
                // "...?linkId=abc" with the preference off falls through to the resourceId group
                // preview, and a link with neither parameter does nothing.
                val linkId = event.link?.toUri()?.getQueryParameter("linkId")
                if (linkId != null && linkId.isNotEmpty() && preferenceManager.getBoolean(
                        "enable_call_via_link",
                        false
                    )
                ) {
                    CallUtils.openConferenceLinkDialog(
                        (requireActivity() as ChatActivity).findNavController(R.id.callLinkPreviewFragment),
                        linkId
                    )
                } else {
                    val resourceId = event.link?.toUri()?.getQueryParameter("resourceId")
                    resourceId?.let {
                        // The group preview opens only when the internet is available; otherwise a
                        // no-internet toast is shown.
                        if (FeatureFlags.isInternetAvailable) {
                            GroupInfoFetcher.openLinkPreview(
                                activity = requireActivity() as ChatActivity,
                                resourceId = it,
                                isChannel = false
                            )

                        } else showNoInternetError()
                    }
                }
            }

            is Events.JoinChannelLinkClick -> {
                // Same handling as a group invite link, but the preview opens with isChannel set
                // to true and there is no call-link path.
                val resourceId = event.link?.toUri()?.getQueryParameter("resourceId")
                resourceId?.let {
                    if (FeatureFlags.isInternetAvailable) {
                        GroupInfoFetcher.openLinkPreview(
                            activity = requireActivity() as ChatActivity,
                            resourceId = it,
                            isChannel = true
                        )
                    } else showNoInternetError()
                }
            }


            is Events.AudioMessageResumePlayback -> {
                // The audio events are handed to the open subscriber methods below, which EventBus
                // can also call directly.
                audioMessageResumePlayback(event)
            }

            is Events.AudioMessageStatusUpdate -> {

                audioMessageStatusUpdate(event)
            }

            is Events.AudioMessageViewRecycled -> {

                audioMessageViewRecycled(event)
            }

            is Events.AudioPlaybackSpeedUpdate -> {

                audioPlaybackSpeedUpdate(event)
            }


            is Events.ContactAudioVideoMessage -> {
                // The contact and click type go to contactAudioVideoCallMessage, which launches
                // its work on ioDispatcher.
                contactAudioVideoCallMessage(
                    contact = event.contact,
                    clickType = event.clickType
                )
            }


            is Events.OpenExternalLinkMessageBodyEvent -> {
                (LinksUtils().openExternalLink(
                    context = requireContext(),
                    event.link,
                    dialogManager
                ))
            }

            else -> super.messageEvent.invoke(event)
        }
    }


    /**
    ----------------------------------------------------------------------------------------------------------------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------------
    CHILD - OPERATION
    ----------------------------------------------------------------------------------------------------------------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------------
    **/

    /**
     * It adds a message back to the conversation message list at its former index
     * *Also perform addition in collage detail list if required
     */
    private suspend fun addMessageToAppropriateList(
        message: Message,
        indexMsgList: Map<String, Int>?,
        isCollageDetailMessage: Boolean,
        collageMessageIndex: Int,
    ) {
        // Former position of the message in the snapshot taken when the snackbar opened; with no
        // map or an unknown uuid the message is appended.
        val index = indexMsgList?.get(message.uuid)
        // Use the provided mutex to ensure safe access to shared list
        mutexMessagesList.withLock {
            conversation?.let { conversation ->
                conversation.messages?.apply {
                    // A message of type 64 is put back as its children, not as itself. They are
                    // placed at the snapshot index of its last child, or its own index if that is
                    // missing. Example: last child at 12 and a list of size 20 puts all children
                    // at 12 in order; with size 10 they are appended.
                    if (message.type == 64) {
                        val key = indexMsgList?.get(
                            message.collegeMessage?.lastOrNull()?.uuid
                        ) ?: index
                        key?.let {
                            if (it < size) {
                                this.addAll(
                                    it,
                                    message.collegeMessage.toList()
                                )
                            } else this.addAll(
                                message.collegeMessage.toList()
                            )
                        } ?: this.addAll(
                            message.collegeMessage.toList()
                        )
                    } else {
                        // Check if the index is available and within the valid range or outside
                        index?.let { validIndex ->
                            if (validIndex < size) this.add(
                                validIndex,
                                message
                            ) else {
                                // An index at or past the current size appends, because messages
                                // removed meanwhile may have made the list shorter than the
                                // snapshot.
                                this.add(message)
                            }
                        }
                            ?: this.add(
                                message
                            )
                    }

                    // if the index is available and operation is for collage details
                    if (isCollageDetailMessage) {
                        // The collage details list follows the same rule: insert at the given
                        // index when it fits, otherwise append.
                        if (collageMessageIndex < collageMessageList.size) {
                            collageMessageList.add(collageMessageIndex, message)
                        } else collageMessageList.add(
                            message
                        )
                    }
                }
            }

        }
    }

    /**
     * This will cancel the transmission of the message
     *
     */
    fun cancelTransmission(
        message: Message,
        isCanceledForDeletion: Boolean = false
    ) {
        // For a collage, every child whose fileTransferStatus is not 209 is cancelled; a message
        // without children is cancelled on its own.
        message.collegeMessage?.let {
            val cancelledChild = it.filter {
                it.fileTransferStatus != 209
            }
            cancelledChild.forEach {
                doCancellation(it, isCanceledForDeletion)
            }
        } ?: run { // not a collage
            doCancellation(message, isCanceledForDeletion)
        }
    }


    /**
     * Only starts the download when FeatureFlags reports internet; otherwise a toast is shown.
     */
    fun checkIsInternetAndDownloadMedia(message: Message) {
        when {
            FeatureFlags.isInternetAvailable -> {
                startDownloadable(message)
            }

            else -> {
                showNoInternetError()
            }
        }
    }

    // region=====================================  Contact Video/audio call Message ===============================================================
    /**
     * Contact message Video/audio call operation
     */
    private fun contactAudioVideoCallMessage(
        contact: Contact,
        clickType: String
    ) {

        lifecycleScope.launch(ioDispatcher) {
            when (clickType) {
            }
        }
    }

    // endregion===================================  Contact Video/audio call Message ===============================================================


    // region=====================================  Open Chat Activity With Contact or Conversation ===============================================================
    fun startChat(contact: Contact) {
        // A blocked contact gets the block dialog and no chat is opened.
        val jid = AccountUtils.getUserBareJid(contact)
        val isContactBlocked: Boolean = AccountUtils.checkIfContactIsBlocked(jid)
        if (isContactBlocked) {
            BlockContactDialog.show(chatActivity, contact)
            return
        }
        // If the current conversation is hidden, the new chat opens only after the PIN is
        // verified, and dismissing the dialog does nothing. With no current conversation, the chat
        // opens directly.
        conversation?.let {
            if (isHidden(it)) {
                val pinDialogListener = object : PinDialogListener {
                    override fun pinVerifiedSuccessFully() {
                        moveToContactChatScreen(
                          /* contact =*/ contact
                        )
                    }

                    override fun dialogDismissed() {}
                }
                DialogHelper.showPinHideChatDialog(
                    pinDialogListener,
                    requireContext(),
                    childFragmentManager
                )
            } else {
                moveToContactChatScreen(contact)
            }
        } ?: moveToContactChatScreen(contact)
    }

    /**
     * This Will move [contact] to [ChatActivity]
     *
     */
    private fun moveToContactChatScreen(contact: Contact) {
        // The target conversation comes from the connection service; if the service reference is
        // null, nothing opens.
        val conversation =
            XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                contact.jid
            )
        conversation?.let {

            // The contact's system name is copied onto the conversation's contact before the
            // activity starts.
            it.contact?.setSystemName(
                contact.systemName
            )

            openChatActivity(it)
        }
    }


    /**
     * Opens the settings activity, with the key "CHAT_SETTINGS" in the extras choosing the chat
     * settings.
     */
    private fun navigateToChatSettings() {
        val args = bundleOf("key" to "CHAT_SETTINGS")
        val intent = Intent(requireContext(), BaseSettingsActivity::class.java)
        intent.putExtras(args)
        startActivity(intent)
    }

    /**
     * Runs when undo is tapped. Selected messages that were edited while the snackbar showed are
     * swapped for their edited versions from the database, then everything is put back. Both lists
     * share the same order because the final list was copied from the sorted selection. Example:
     * remote ID r1 edited to r2 is stored as r1 to r2, and the message found under r2 replaces
     * entry r1.
     */
    private fun onUndoClick(
        tempSelectedMessages: List<Message>,
        tempFinalSelectedMessages: CopyOnWriteArrayList<Message>,
        tempMessagesList: List<Message>,
        tempCollageDetailMessages: List<Message>?
    ) {
        val deleteFunc: suspend () -> Unit = {
            if (editMessageMap.isNotEmpty()) {
                tempSelectedMessages.forEachIndexed { index, message ->
                    if (editMessageMap.containsKey(message.remoteMsgId)) {
                        val messageByRemoteId =
                            editMessageMap[message.remoteMsgId]?.let {
                                MessageDataBaseManager.getMessageByUuidOrRemoteId(it)
                            }
                        messageByRemoteId?.let {
                            it.setConversational(
                                conversation
                            )
                            tempFinalSelectedMessages[index] = it

                        }
                    }
                }
                editMessageMap.clear()
            }
            proceedWithUndoDeleteMessage(
                tempFinalSelectedMessages,
                tempMessagesList,
                tempCollageDetailMessages
            )
        }
        // Runs on ioDispatcher because of the database lookups; the map is cleared after use so
        // stale edits are not applied to a later undo.
        lifecycleScope.launch(ioDispatcher) {

            deleteFunc()
        }
    }


    /**
     * Opens [ChatActivity] for the given [conversation]
     *
     */
    private fun openChatActivity(conversation: Conversation) {
        val intent =
            ChatActivity.createIntent(requireContext(), conversation, true)

        // The app-wide current conversation is set before launch; onAttach falls back to it when
        // the activity has none.
        VelvilixApp.instance.currentConversation = conversation
        // NEW_TASK with CLEAR_TOP clears any activities above an existing ChatActivity instead of
        // stacking another one on top.
        intent.flags =
            (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
    // endregion=====================================  Open Chat Activity With Contact or Conversation ===============================================================


    private fun showToolbarMenu(
        position: Int,
        list: List<Message>,
        messageAdapter: NewMessageAdapter?
    ) {
        // The position must be valid for the list, or indexing throws. The pressed message is
        // recorded, the toolbar opens for it, and the adapter then marks the row as selected in
        // multi-select mode.
        val selectedMessage = list[position]
        selectedMessageForOptionMenu = selectedMessage
        showToolbarMenu(
            arrayListOf(selectedMessage)
        )
        messageAdapter?.updateSelection(
            MessageSelectionData(
                position = position,
                isMultiSelectRequest = true,
                showSelectionView = true,
            ),
            list
        )
    }

    /**
     * No reaction popup for deleted messages, collages, broadcast-domain counterparts or messages
     * that failed to decrypt. Received messages are allowed, while outgoing ones must no longer be
     * pending to send.
     */
    private fun processReactionEvent(message: Message, anchorView: View) {
        if (message.isDeleted || message.collegeMessage != null) return
        val domain = message.counterpart?.domain
        if (domain != null && domain.contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)) return
        if (!MessageUtils.isDecryptionFailedMessage(message) &&
            (message.isMessageConsiderAsReceivedMessage() || !MessageUtils.isMessagePendingToSend(message))
        ) {
            handleReactionPopupVisibility(message, anchorView, View.VISIBLE, false)
        }
    }

    /**
     * Hook that subclasses override to push a new list to the adapter; by default it does nothing.
     */
    open fun publishMessageToAdapter(
        messages: List<Message>,
        isScrolledRequired: Boolean = true
    ) {
    }


    /**
    --------------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------------------------
    INTERNAL
    --------------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------------------------
    **/

    /**
     * This will cancel download or upload [Message] according to need
     *
     */
    private fun doCancellation(message: Message, isCanceledForDeletion: Boolean = false) {
        // The status is set to 208 before anything else. A message with a transferable has it
        // cancelled with the deletion flag; without one, only outgoing messages are marked through
        // the service with status 3 and the cancelled reason.
        message.fileTransferStatus = 208
        val transferable = message.transferable
        if (transferable != null) {
            transferable.cancel(isCanceledForDeletion)
        } else if (message.isMessageConsiderAsOutGoingMessage()) {
            XmppConnectionService.xmppConnectionServiceRef?.markMessage(message, 3, "eu.siacs.conversations.cancelled", 0L)
        }
    }

    /**
     * Below Android R, a missing write permission parks the message and returns. Otherwise the
     * decision runs on the background executor, because it may open network connections.
     */
    private fun doDownload(message: Message?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !hasPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            mPendingDownloadableMessage = message
            return
        }
        BackgroundExecutor.getInstance().execute {
            val transferable = message?.transferable
            if (transferable != null) {

                // A placeholder transferable whose file is on the remote host is replaced by a
                // fresh HTTP download connection instead of being started.
                if (
                    (transferable is TransferablePlaceholder) &&
                    message.hasFileOnRemoteHost()
                ) {
                    createNewConnection(message)
                    return@execute
                }

                // The toast is posted to the main thread.
                if (!transferable.start()) {
                    // The failed transferable's class is logged so the type that could not start
                    // can be seen.
                    Logger2.debug(simpleTagName, "type: " + transferable.javaClass.name)
                    activity?.runOnUiThread {
                        Toast.makeText(activity, R.string.not_connected_try_again, Toast.LENGTH_SHORT).show()
                    }
                }

            } else if (
                message?.treatAsDownloadable() == true ||
                message?.hasFileOnRemoteHost() == true ||
                message != null && MessageUtils.unInitiatedButKnownSize(message)
            ) {
                // With no transferable, a fresh connection is opened only for messages that are
                // downloadable, have a remote file or have a known size but no started transfer;
                // anything else is just logged.
                createNewConnection(message)
            } else {
                Logger2.debug(simpleTagName, "${message?.conversation?.account}: unable to start downloadable")
            }
        }
    }

    /**
     * This function opens a new download connection for the [message]
     *
     */
    private fun createNewConnection(message: Message?) {
        // Shows a toast and stops only when the connection check returns false. If the service or
        // manager is null, the check is not false, and the create call below is skipped by its own
        // safe calls.
        if (
            XmppConnectionService.xmppConnectionServiceRef?.httpConnectionManager?.checkConnection() == false
        ) {
            activity?.runOnUiThread {
                Toast.makeText(
                    activity, R.string.not_connected_try_again, Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        XmppConnectionService
            .xmppConnectionServiceRef?.httpConnectionManager?.createNewDownloadConnection(
                /* message =*/ message,
                /* interactive =*/ true
            )
    }

    /**
     * Drafts use the conversation uuid as the file name, giving "<uuid>.m4a" or
     * "<uuid>_viewOnce.m4a", so each conversation has one draft of each kind and it is reused. A
     * null conversation puts "null" in the name. Non-draft recordings get a timestamped name from
     * IMAGE_DATE_FORMAT.
     */
    fun getRecordingDraftPath(context: Context, conversation: Conversation?, isDraft: Boolean, isViewOnce: Boolean = false): String {
        val file = if (isDraft) {
            if (isViewOnce) {
                TermsAnalytics.getAudioFile(context, "${conversation?.uuid}_viewOnce.m4a", true)
            } else {
                TermsAnalytics.getAudioFile(
                    context,
                    "${conversation?.uuid}.m4a",
                    true
                )
            }
        } else {
            TermsAnalytics.getAudioFile(
                context,
                ("audio_record_" + FileUtils.IMAGE_DATE_FORMAT.format(Date())) + ".m4a",
                false
            )

        }
        return file.toString()
    }


    /**
     * VelvilixAi Actions
     */

    fun startAIServiceForAction(action: String, parcelable: Parcelable) {
        // Three actions are sent in order: connect the socket, set the conversation type to -1,
        // then the requested action with the parcelable under "extra_bot_audio".
        val context = requireContext()
        ChatUtils2.sendAiChatAction(context, "connectSocket")
        ChatUtils2.sendAiChatAction(
            requireContext(),
            "action_set_conversation_type",
            "extra_conversation_type",
            "-1"
        )
        ChatUtils2.sendAiChatAction(
            requireContext(),
            action,
            "extra_bot_audio",
            attachment = parcelable
        )
    }


    /**
     * Refused during an active call. Otherwise any current speech is stopped and the first
     * selected message is spoken with QUEUE_FLUSH, with its uuid as the utterance ID. The
     * selection layout closes whether the text was spoken or was too long.
     */
    private fun readAloud() {
        if (VelvilixApp.instance.isCallActive) {
            context?.showToast(getString(R.string.read_aloud_in_call))
        } else {
            stopTextToSpeech()
            ChatBaseFragment.selectedMessageList.takeIf { it.isNotEmpty() }?.let {
                val message = it[0]
                message?.let {
                    val bundle =
                        bundleOf(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID to message.uuid)
                    // The limit is checked on the plain text after HTML conversion, the same text
                    // that is spoken; longer text only shows a toast.
                    if (ChatUtils2.htmlToPlainSpannable(message.body ?: "").toString().length > TextToSpeech.getMaxSpeechInputLength()) {
                        context?.showToast(getString(R.string.read_aloud_too_long))
                    } else {
                        // Audio playback is paused through EventBus before speaking, so both do
                        // not play at once.
                        EventBus.getDefault().post(PauseAudioPlayerEvent(false))
                        textToSpeech?.speak(
                            ChatUtils2.htmlToPlainSpannable(ChatBaseFragment.selectedMessageList[0].body ?: "").toString(),
                            TextToSpeech.QUEUE_FLUSH,
                            bundle,
                            message.uuid
                        )
                    }
                    closeSelectionLayout()
                }
            }
        }
    }

    /**
     * Offline, only a generic error toast is shown. Online, a blocking progress dialog with the
     * translating title opens, and the message body is sent as a "textTranslate" request under the
     * "action_translate_text" action.
     */
    private fun handleTextMessageTranslation(selectedMessage: Message) {
        if (FeatureFlags.isInternetAvailable) {
            clonedAiMessage = Message.getNewInstanceForOutgoingMessage(conversation, "", 0).also {
                it.setVelvilixAi(true)
            }
            comerAiAction = "action_translate_text"
            val title = getString(R.string.translating_text_msg)
            setBlockingProgressDialog(View.VISIBLE, title = title)
            startAIServiceForAction(
                comerAiAction, BotTranslationRequest(
                    /* text =*/ selectedMessage.body,
                    /* velvilixAiType =*/ "textTranslate"
                )
            )
            clonedAiMessage = null
        } else {
            activity?.let { it.showToast(it.getString(R.string.something_went_wrong)) }
        }
    }

    /**
     * The audio message's relative path is wrapped as a RECORDING attachment of type audio/mpeg
     * and handed to commitAttachments. onUploadFileForVelvilixAiEvent sends the transcription
     * request when a file URL event arrives.
     */
    private fun handleAudioTranscribeAction(selectedMessage: Message) {

        if (FeatureFlags.isInternetAvailable) {
            val fileList = ArrayList<Attachment>()
            val attachment =
                Attachment(
                    Uri.parse(selectedMessage.relativeFilePath),
                    Attachment.Type.RECORDING, "audio/mpeg"
                )
            attachment.setPath(selectedMessage.relativeFilePath)
            fileList.add(attachment)
            clonedAiMessage = Message.getNewInstanceForOutgoingMessage(conversation, "", 0).also {
                it.setVelvilixAi(true)
            }
            comerAiAction = "action_transcribe_audio"
            setBlockingProgressDialog(View.VISIBLE)
            commitAttachments(fileList)
        } else {
            activity?.let { it.showToast(it.getString(R.string.something_went_wrong)) }
        }
    }

    /**
     * View.INVISIBLE dismisses and drops the dialog; any other value shows it, reusing the
     * existing instance. Its positive button copies the dialog text to the clipboard, and the
     * negative button does nothing here.
     */
    fun setBlockingProgressDialog(
        visibility: Int,
        description: String = getString(R.string.blocking_progress_description),
        title: String = getString(R.string.blocking_progress_title)
    ) {
        if (visibility == View.INVISIBLE) {
            customDialogWithProgress?.dismiss()
            customDialogWithProgress = null
        } else {
            if (customDialogWithProgress == null) {
                customDialogWithProgress = CustomDialogWithProgress()
            }
            customDialogWithProgress?.show(
                requireActivity(),
                title,
                description,
                getString(R.string.copy_text),
                getString(R.string.cancel),
                object : CustomDialogWithProgress.OnButtonClickListener {
                    override fun onNegativeButtonClick() {}

                    override fun onPositiveButtonClick(text: String?) {
                        ChatUtils2.copyToClipboard(requireContext(), text ?: "")
                        activity?.showToast(getString(R.string.text_copied))
                    }
                }
            )
        }
    }

    // region=====================================  Message Operations ===============================================================

    private fun performDownloadMediaAction(event: Events.DownloadMedia) {
        // Runs on ioDispatcher and stops with a toast when not connected. System JIDs download
        // without the sender check; for others the download starts only when the sender is not
        // unknown, otherwise nothing happens. checkIsInternetAndDownloadMedia checks availability
        // once more.
        viewLifecycleOwner.lifecycleScope.launch(ioDispatcher) {
            val message = getMessageByPosition(event.pos) ?: return@launch
            if (!FeatureFlags.isConnected) {
                withContext(mainDispatcher) {
                    showNoInternetError()
                }
                return@launch
            }
            if (message.conversation.jid.isSystemJid()) {
                withContext(mainDispatcher) {
                    checkIsInternetAndDownloadMedia(message)
                }
                return@launch
            }
            val isDownloadAllowed = with(ConversationHelper) { !message.checkSenderUnknown() }
            withContext(mainDispatcher) {
                if (isDownloadAllowed) {
                    checkIsInternetAndDownloadMedia(message)
                }
            }
        }
    }

    /**
     * An empty list does nothing. Restoring runs on defaultDispatcher, and the subclass refresh
     * hook is called on the main thread only after every message is back.
     */
    private fun proceedWithUndoDeleteMessage(
        deletedMessageList: List<Message>,
        tempMessageList: List<Message>,
        tempCollageDetailMessageList: List<Message>?
    ) {
        if (deletedMessageList.isNotEmpty()) {
            lifecycleScope.launch(defaultDispatcher) {
                processDeletedMessages(deletedMessageList, tempMessageList, tempCollageDetailMessageList)
                withContext(mainDispatcher) {
                    refreshAfterUndoDeletedMessages()
                }
            }
        }
    }

    /**
     * Puts the deleted messages back into their lists and restores their stored state
     */
    private suspend fun processDeletedMessages(
        deletedMessageList: List<Message>,
        tempMessageList: List<Message>,
        tempCollageDetailMessageList: List<Message>?
    ) {
        // The index maps come from the snapshots taken when the snackbar opened, so messages go
        // back to the positions they had before deletion.
        val indexMap = MessageUtils.toIndexMap(tempMessageList)
        val collageIndexMap = tempCollageDetailMessageList?.let { MessageUtils.toIndexMap(it) }
        // For each message, its reactions are written back to the database, the deleted-for-me
        // flag is cleared, and the message is saved through the service.
        val restoreMessage: (Message) -> Unit = { message ->
            if (isMessageDeleteForEveryOneTrigger) {
                if (MessageDataBaseManager.isMessageDeletedForEveryone(message.uuid)) {
                    message.setDeleted(true)
                    message.setIsStarred(false)
                }
            }
            message.messageReactions?.forEach { reaction ->
                ReactionsDatabaseManager.addUpdateMessageReaction(reaction, conversation)
            }
            message.setDeletedForMe(false)
            XmppConnectionService.xmppConnectionServiceRef?.updateMessage(message, false)
        }
        // buffer(5) lets emission run up to five messages ahead, while collection stays one at a
        // time. Insertion therefore keeps the timeSent order the selection was sorted into.
        flow {
            deletedMessageList.forEach { emit(it) }
        }.buffer(5).collect { message ->
            addMessageToAppropriateList(
                message,
                indexMap,
                tempCollageDetailMessageList != null,
                collageIndexMap?.get(message.uuid) ?: collageMessageList.size
            )
            // Each message is put back in the list before its stored state is restored.
            restoreMessage(message)
        }
        // Cleared so that a later undo without a new delete-for-everyone event restores messages
        // normally.
        isMessageDeleteForEveryOneTrigger = false
    }

    /**
     * Only the positive button does something: it opens chat settings so the missing language can
     * be chosen.
     */
    private fun showChatSettingsNavigationDialog(titleResId: Int, messageResId: Int) {
        dialogManager.showAlertDialog(
            requireContext(),
            getString(titleResId),
            getString(messageResId),
            getString(R.string.open_language_settings),
            listener = object : DialogManager.DialogClickListener {
                override fun onDialogDismissed() {}

                override fun onNegativeButtonClicked() {}

                override fun onNeutralButtonClicked() {}

                override fun onPositiveButtonClicked() {
                    navigateToChatSettings()
                }
            }
        )
    }

    private fun showNoInternetError() {
        Toast.makeText(requireContext(), getString(2132084155), Toast.LENGTH_SHORT).show()
    }

    /**
     * Snapshots what undo needs, then shows the snackbar. Starred-message screens snapshot the
     * adapter list, and others the conversation's messages. The selection is sorted by timeSent so
     * it is put back in time order. The second callback deletes the stored message status for
     * uuid, if one was given.
     */
    fun showUndoMessageSnackBarView(isStarredMessage: Boolean = false, uuid: String? = null) {
        isMessageDeleteForEveryOneTrigger = false
        val messages = if (isStarredMessage) {
            getAdapterMessageList().toMutableList()
        } else {
            conversation?.messages?.toMutableList()
        }
        val tempMessagesList = messages ?: ArrayList()
        val tempSelectedMessages = ChatBaseFragment.selectedMessageList.toMutableList()
        tempSelectedMessages.sortBy { it.timeSent }
        val tempFinalSelectedMessages = CopyOnWriteArrayList(tempSelectedMessages)
        val tempCollageDetailMessages =
            if (isCollageMessageDetailsActive()) collageMessageList.toMutableList() else null
        // When collage details are open, the collage delegate and its own stub are used, so the
        // snackbar appears over that view.
        val (delegate, viewStub) = if (isCollageMessageDetailsActive()) {
            Pair(collageUndoMessageDelegate, undoMessageSnackBarViewForCollageView())
        } else {
            Pair(undoMessageDelegate, undoMessageSnackBarView())
        }
        delegate.bindUndoMessagePreviewDelegate(requireActivity(), viewStub)
        delegate.showUndoMessageSnackBarView(
            tempSelectedMessages.size,
            this,
            {
                onUndoClick(
                    tempSelectedMessages,
                    tempFinalSelectedMessages,
                    tempMessagesList,
                    tempCollageDetailMessages
                )
            },
            {
                uuid?.let { MessageStatusDataBaseManager.deleteMessageStatus(it) }
            }
        )
    }

    /**
     * For the player's current message (uuid compared ignoring case): if paused, the view wrapper
     * is rebound to the new layout and playback resumes at the saved speed; if playing, it pauses.
     * Any other message must be in the adapter list, and the player is reset and starts it from
     * position 0.
     */
    @Subscribe
    open fun audioMessageResumePlayback(event: Events.AudioMessageResumePlayback) {
        val player = VelvilixApp.instance.audioPlayer
        val uuid = event.message?.uuid
        if (uuid != null && uuid.equals(player.getMessage()?.uuid, ignoreCase = true)) {
            if (player.isPaused()) {
                player.setListener(audioPlayerEvent)
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                player.resume()
                audioMessageViewWrapper?.onStart()
                audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(player.getPlaybackSpeed().value)
                return
            }
            player.pause()
            return
        }
        getAdapterMessageList().firstOrNull { it.uuid == event.message?.uuid }?.let { message ->
            resetAudioPlayer()
            player.setListener(audioPlayerEvent)
            audioMessageViewWrapper?.resetPlayerUi()
            audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
            player.play(message, 0, false)
        }
    }

    /**
     * For the current message only. A paused state just moves the seek bar; any other state
     * rebinds the wrapper to this layout, because a recycled row may now show the playing message.
     */
    @Subscribe
    open fun audioMessageStatusUpdate(event: Events.AudioMessageStatusUpdate) {
        val player = VelvilixApp.instance.audioPlayer
        val uuid = event.message?.uuid
        if (uuid != null && uuid.equals(player.getMessage()?.uuid, ignoreCase = true)) {
            if (event.playbackState == PlaybackState.PAUSED) {
                ViewUtils.setAudioMessageSeekBar(player.getCurrentPosition(), player.getDuration(), event.audioLayout)
            } else {
                player.setListener(audioPlayerEvent)
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                audioMessageViewWrapper?.onStart()
                audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(player.getPlaybackSpeed().value)
            }
        }
    }

    /**
     * When the row showing the playing message is recycled, the wrapper is dropped, so playback
     * updates stop going to a view that now shows another message.
     */
    @Subscribe
    open fun audioMessageViewRecycled(event: Events.AudioMessageViewRecycled) {
        val uuid = audioMessageViewWrapper?.currentMessage?.uuid
        if (uuid != null && uuid.equals(event.message?.uuid, ignoreCase = true)) {
            audioMessageViewWrapper?.resetPlayerUi()
            audioMessageViewWrapper = null
        }
    }

    /**
     * The speed changes only while audio is playing. The new speed is shown and sent out as
     * SaveAudioPlaybackSpeed through messageEvent.
     */
    @Subscribe
    open fun audioPlaybackSpeedUpdate(event: Events.AudioPlaybackSpeedUpdate) {
        val player = VelvilixApp.instance.audioPlayer
        if (player.isPlaying()) {
            player.toggleSpeed()
            audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(player.getPlaybackSpeed().value)
            messageEvent.invoke(Events.SaveAudioPlaybackSpeed(player.getPlaybackSpeed().value))
        }
    }

    /**
     * A non-empty list calls onCompletion on the main thread after a hop through ioDispatcher; an
     * empty list calls it right away on the caller's thread.
     */
    fun checkMediaPathAccessAndProceed(filesUri: List<Attachment>, onCompletion: () -> Unit) {
        filesUri.takeIf { it.isNotEmpty() }?.let { files ->
            lifecycleScope.launch(ioDispatcher) {
                if (files.isNotEmpty()) {
                    withContext(mainDispatcher) {
                        onCompletion()
                    }
                }
            }
        } ?: onCompletion()
    }

    open fun commitAttachments(attachments: List<Attachment>) {}

    /**
     * The cached audio file, if set, is deleted off the main thread.
     */
    fun deleteAudioCacheFile() {
        lifecycleScope.launch(Dispatchers.IO) {
            audioFilePath?.let { deleteFileIfExists(it) }
        }
    }

    open fun deleteSourceMessageFromConversationMessageList(message: Message) {}

    /**
     * Offline, it does nothing. For a collage whose children are found in the conversation, each
     * child whose status is not 209 is cancelled and resent. Otherwise, including a collage whose
     * children are not found, the message is cancelled and its conversation instance resent.
     */
    fun doMediaRetry(message: Message) {
        if (FeatureFlags.isInternetAvailable) {
            if (message.collegeMessage != null) {
                val childMessages = getOriginalCollageMessageChildList(message)
                if (childMessages != null) {
                    childMessages.filter { it.fileTransferStatus != 209 }.forEach {
                        cancelTransmission(it)
                        resendMessage(it)
                    }
                    return
                }
            }
            cancelTransmission(message)
            getOriginalSingleMessage(message)?.let { resendMessage(it) }
        }
    }

    open fun editMessage(message: Message) {}

    /**
     * Finds [message] (also inside collages) in [messages], replaces it by a copy and hands it to [performAction]
     */
    fun findMessageAndPerformAction(
        message: Message,
        messages: MutableList<Message>,
        performAction: (Message, MutableList<Message>) -> Unit
    ) {
        // Matches a top-level item by uuid, or a type 64 item that holds a child with that uuid.
        val index = messages.indexOfFirst { item ->
            if (item.uuid == message.uuid) return@indexOfFirst true
            if (item.type == 64) {
                val childMessages = item.collegeMessage
                if (childMessages != null) {
                    for (i in 0 until childMessages.size) {
                        if (childMessages[i].uuid == message.uuid) return@indexOfFirst true
                    }
                }
            }
            false
        }.takeIf { it != -1 }
        // With no match, nothing happens. The found item is cloned, and for a collage its child
        // list is copied too, so the change does not touch the original's list. Example: child at
        // index 2 of item 4 sets copy children[2] to the message, calls the action on the copied
        // children, then stores the copy at 4.
        index?.let { position ->
            val original = messages[position]
            val copy = original.clone() as Message
            if (original.collegeMessage != null) {
                copy.collegeMessage = ArrayList()
                copy.collegeMessage.addAll(original.collegeMessage)
                // The match may have come from the outer item itself rather than a child; in that
                // case childIndex is -1 and the action receives the outer copy and the full list.
                val childIndex = copy.collegeMessage.indexOfFirst { it.uuid == message.uuid }
                if (childIndex != -1) {
                    copy.collegeMessage[childIndex] = message
                    performAction(message, copy.collegeMessage)
                } else {
                    performAction(copy, messages)
                }
            } else {
                performAction(copy, messages)
            }
            messages[position] = copy
        }
    }

    fun getAdapterItemCount(): Int {
        return messageListAdapter?.itemCount ?: 0
    }

    fun getAdapterMessageList(): List<Message> {
        return messageListAdapter?.currentList ?: emptyList()
    }

    fun getItemAtAdapterPosition(position: Int): Message? {
        return messageListAdapter?.getItemsAtPosition(position)
    }

    /**
     * While the collage details adapter exists, the position is looked up in collageMessageList
     * first; a position outside it falls back to the main adapter.
     */
    fun getMessageByPosition(position: Int): Message? {
        if (collageDetailsMessageListAdapter != null) {
            collageMessageList.getOrNull(position)?.let { return it }
        }
        return getItemAtAdapterPosition(position)
    }

    open fun getOriginalCollageMessageChildList(message: Message?): List<Message>? {
        // Returns null when there is no conversation or message, or when the message has no
        // children or an empty child list.
        val messages = conversation?.messages ?: return null
        if (message == null) return null
        val childMessages = message.collegeMessage ?: return null
        val uuid = childMessages.firstOrNull()?.uuid ?: return null
        val startIndex = messages.indexOfFirst { it.uuid == uuid }
        // This assumes the collage children sit one after another in conversation.messages,
        // starting at the first child. If the first child is absent or the run passes the end,
        // null is returned. Example: children of size 3 whose first child is at index 10 give the
        // range 10 until 13.
        if (startIndex == -1 || childMessages.size + startIndex > messages.size) return null
        // toList copies the range, so later changes to conversation.messages do not change the
        // result.
        return messages.subList(startIndex, childMessages.size + startIndex).toList()
    }

    open fun getOriginalSingleMessage(message: Message): Message? {
        // Looks up the conversation's own instance by uuid; returns null when there is no
        // conversation or no match.
        return conversation?.messages?.firstOrNull { it.uuid == message.uuid }
    }

    fun isCollageMessageDetailsActive(): Boolean {
        // The collage details view counts as open exactly while its adapter field is set.
        return collageDetailsMessageListAdapter != null
    }

    fun onClickSticker(viewModel: ConversationOperationViewModel, message: Message) {
        // Navigation happens only when the view model can build a bundle from the sticker's body.
        viewModel.getStickerDetailBundle(message.body)?.let {
            findNavController().navigate(R.id.stickerDetailsFragment, it, null, null)
        }
    }

    fun pauseAudioPlayer() {
        if (VelvilixApp.instance.audioPlayer.isPlaying()) {
            VelvilixApp.instance.audioPlayer.pause()
        }
    }

    /**
     * Starts a permission request when access is missing, but still returns the state before the
     * request, so the caller gets false until a later call.
     */
    fun permissionsGranted(): Boolean {
        val isGranted = PermissionSettings.hasMediaPermission()
        if (!isGranted) {
            requestPermission(PermissionSettings.getMediaPermission())
        }
        return isGranted
    }

    open fun refreshAfterUndoDeletedMessages() {}

    fun requestPermission(permission: String) {
        // The request goes through the activity found from the fragment's context, so the result
        // is delivered to that activity.
        ActivityCompat.requestPermissions(
            FragmentComponentManager.findActivity(context) as Activity,
            arrayOf(permission),
            21554
        )
    }

    open fun rescheduleMessage() {}

    /**
     * Does nothing unless the player is playing or paused. With a message given, it stops only if
     * that message is the one loaded, compared exactly; with none, it always stops and resets.
     */
    fun resetAudioPlayer(message: Message? = null) {
        val player = VelvilixApp.instance.audioPlayer
        if (player.isPlaying() || player.isPaused()) {
            if (message != null) {
                if (player.getMessage() == null) return
                if (!player.getMessage()?.uuid.equals(message.uuid, ignoreCase = false)) return
            }
            player.stop()
            player.reset()
        }
    }

    /**
     * The selection list is static in ChatBaseFragment, so clearing it affects every screen that
     * reads it.
     */
    fun resetTheSelectionData() {
        ChatBaseFragment.multiSelectRequest = false
        ChatBaseFragment.selectedMessageList.clear()
    }

    open fun scheduleAttachments(attachments: List<Attachment>) {}

    /**
     * Sends the removal through the service with the account, both JIDs, the message's
     * deleteForEveryoneMessageID and the conversation mode.
     */
    fun sendDeleteMessagePacket(message: Message) {
        val isGroupConversation = message.conversation != null && message.conversation?.mode == Conversation.MODE_MULTI
        XmppConnectionService.xmppConnectionServiceRef?.sendRemovedMessage(
            message.conversation?.account,
            message.conversation?.account?.jid.toString(),
            message.contact?.jid.toString(),
            message.deleteForEveryoneMessageID,
            message.conversation.mode
        )
    }

    open fun sendNow() {}

    fun sendPendingPlayedMarker(message: Message?) {
        // Only types 53 and 58 with status 0 or 13 qualify. Status 0 sends 15 when pending markers
        // are allowed and 18 otherwise, and status 13 sends 16. The marker is sent for the
        // adapter's instance of the message, if it is there.
        if (message != null && (message.type == 53 || message.type == 58) &&
            (message.status == 0 || message.status == 13)
        ) {
            // A conversation with a null mode is treated as single mode when deciding whether
            // pending markers may be sent.
            val isAllowedToSendPendingMarkers = MessageUtils.isAllowedToSendPendingMarkers(
                message.conversation?.mode ?: Conversation.MODE_SINGLE,
                preferenceManager.isReadReceiptsEnabled,
                message
            )
            var status = 18
            if (message.status == 0) {
                if (isAllowedToSendPendingMarkers) status = 15
            } else if (message.status == 13) {
                status = 16
            }
            getAdapterMessageList().firstOrNull { it.uuid == message.uuid }?.let {
                XmppConnectionService.xmppConnectionServiceRef?.sendOpenedPlayedMarker(
                    it,
                    "played",
                    status,
                    isAllowedToSendPendingMarkers
                )
            }
        }
    }

    fun setRecyclerLongPressListener(
        recyclerView: RecyclerView,
        messageAdapter: NewMessageAdapter? = messageListAdapter
    ): RecyclerItemClickListener {
        // A tap hides the reaction popup, and also clears the selection when the tapped view has
        // no tag.
        val listener = RecyclerItemClickListener(context, recyclerView, object : RecyclerItemClickListener.ClickListener {
            override fun onClick(view: View?, position: Int) {
                handleReactionPopupVisibility(
                    view = view,
                    visibility = View.GONE,
                    hideMessageSelection = view?.tag == null
                )
            }

            override fun onLongClick(view: View?, position: Int, x: Float, y: Float) {
                if (view != null) {
                    // A long press that a link in the message body is handling does not open the
                    // popup or toolbar.
                    val messageBodyView = (view as ViewGroup).findViewById<EmojiTextView>(R.id.message_body_text)
                    if (messageBodyView != null) {
                        val movementMethod = messageBodyView.movementMethod
                        // a link in the body is being handled, so no reaction popup
                        if (movementMethod != null && movementMethod is LinkTouchMovementMethod) {
                            if (movementMethod.isLinkLongPressed || movementMethod.isLinkPressed) {
                                return
                            }
                        }
                    }
                    // Positions refer to the collage details list while it is open, and to the
                    // main adapter list otherwise.
                    val list: List<Message> = if (isCollageMessageDetailsActive()) {
                        collageMessageList
                    } else {
                        getAdapterMessageList()
                    }
                    processReactionEvent(list[position], view)
                    // Locking the list object keeps other code that locks the same list from
                    // running while the toolbar and adapter selection are set up.
                    synchronized(list) {
                        conversation?.let {
                            it.jid?.takeUnless { jid -> jid.isSystemJid() }?.let {
                                showToolbarMenu(position, list, messageAdapter)
                            } ?: showToolbarMenu(position, list, messageAdapter)
                        } ?: showToolbarMenu(position, list, messageAdapter)
                    }
                    // The keyboard is hidden through a coroutine that switches to the main thread.
                    lifecycleScope.launch(defaultDispatcher) {
                        withContext(mainDispatcher) {
                            hideEmojiKeyboard()
                        }
                    }
                }
            }
        })
        // The listener is returned so the caller can keep it and remove it from the RecyclerView
        // later.
        recyclerView.addOnItemTouchListener(listener)
        return listener
    }

    fun shouldConsiderLastPage(size: Int): Boolean {
        // A page of fewer than 15 items counts as the last one: 14 gives true and 15 gives false.
        return size < 15
    }

    open fun showEditMessageView(msg: String) {}

    open fun showToolbarMenu(messages: ArrayList<Message>) {
        // Without a reaction delegate, no toolbar is shown. This fragment is set as the delegate's
        // item-click and hide listener before the subclass shows the toolbar.
        reactionDelegate?.let { delegate ->
            delegate.setOnToolbarItemClickedListener(this)
            delegate.setOnHideListener(this)
            showToolbar(messages, delegate)
        }
    }

    fun startDownloadable(message: Message) {
        // Same child handling as doMediaRetry: collage children whose status is not 209 are each
        // downloaded, and otherwise the conversation's own instance of the message is used.
        if (message.collegeMessage != null) {
            val childMessages = getOriginalCollageMessageChildList(message)
            if (childMessages != null) {
                childMessages.filter { it.fileTransferStatus != 209 }.forEach {
                    doDownload(it)
                }
                return
            }
        }
        doDownload(getOriginalSingleMessage(message))
    }

    fun stopTextToSpeech() {
        // Speech is stopped only if it is playing, but the floating button is always hidden.
        if (textToSpeech?.isSpeaking == true) {
            textToSpeech?.stop()
        }
        toggleFabVisibility(false)
    }

    fun textToSpeechInitializer() {
        // Progress callbacks arrive off the main thread, so each one switches to the main thread
        // in the view lifecycle scope before toggling the floating button.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onDone(utteranceId: String?) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    toggleFabVisibility(false)
                }
            }

            override fun onError(utteranceId: String?) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    toggleFabVisibility(false)
                }
            }

            override fun onStart(utteranceId: String?) {
                viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                    toggleFabVisibility(true)
                }
            }
        })
    }

    // endregion=====================================  Message Operations ===============================================================


    /**
    --------------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------------------------
    ABSTRACT
    --------------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------------------------
     **/
    open fun undoMessageSnackBarView(): ViewStub? {
        // Default of null; subclasses return the stub the undo snackbar is inflated into.
        return null
    }

    open fun undoMessageSnackBarViewForCollageView(): ViewStub? {
        return null
    }

    abstract fun startAudioVideoCall(
        callType: Int,
        contact: Contact
    )

    abstract fun updateToolbarMenu(list: ArrayList<Message>)

    abstract fun showToolbar(
        list: ArrayList<Message>,
        reactionDelegate: ConversationReactionDelegate
    )

    abstract fun hideEmojiKeyboard()

    abstract fun setCallRunning(callRunning: Boolean)

    abstract fun toggleFabVisibility(isVisible: Boolean)

    abstract fun handleReactionPopupVisibility(
        message: Message? = null,
        view: View? = null,
        visibility: Int,
        hideMessageSelection: Boolean = false
    )

    abstract fun quoteMessage(message: Message)

    abstract fun launchMessageInfo(selectedMessage: Message)

    abstract fun makeStarUnstarMessage(
        selectedMessages: List<Message>,
        checked: Boolean
    )

    abstract fun resendMessage(selectedMessage: Message)

    abstract fun doDeleteOperation()

    abstract fun closeSelectionLayout()


    /**
    --------------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------------------------
    OVERRIDE
    --------------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------------------------
     **/

    override fun adaptiveMenuShowHide(isShown: Boolean) {}

    /**
     * Delete for me stops this message's audio if it is playing, removes the top-level non-collage
     * row, marks the message deleted for me and unstarred, publishes the list, and updates the
     * database. Delete for everyone sends the packet and removes every row with the uuid on
     * Dispatchers.Default, then publishes on the main thread. Either way, the conversation UI is
     * told about the deletion.
     */
    override fun clearSelectedMessages(
        message: Message,
        deleteForEveryOne: Boolean,
        collageMessage: Message?,
        isPublishRequired: Boolean,
        messages: List<Message>?
    ) {
        // The list handed in is worked on in place (its holder sees the removal).
        val list = messages?.let { it as? MutableList<Message> ?: it.toMutableList() } ?: getAdapterMessageList().toMutableList()
        // Any transfer in progress is cancelled first, with the delete-for-everyone flag passed
        // on.
        if (message.transferable != null) {
            message.transferable?.cancel(deleteForEveryOne)
        }
        if (!deleteForEveryOne) {
            if (message.type == 58 || message.type == 53) {
                val player = VelvilixApp.instance.audioPlayer
                if (player.isPlaying() && player.getMessage()?.uuid.equals(message.uuid, ignoreCase = true)) {
                    player.stop()
                    player.reset()
                }
            }
            // Removal and publishing are skipped for collage children and when the caller asked
            // not to publish.
            if (collageMessage == null && isPublishRequired) {
                list.firstOrNull { it.uuid == message.uuid && it.type != 64 }?.let {
                    list.remove(it)
                }
            }
            message.setDeletedForMe(true)
            message.setIsStarred(false)
            if (isPublishRequired) {
                publishMessageToAdapter(list, true)
            }
            MessageDataBaseManager.updateMessage(message)
            ReactionsDatabaseManager.deleteReactionsByMessage(message)
            deleteSourceMessageFromConversationMessageList(message)
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                sendDeleteMessagePacket(message)
                if (collageMessage == null && isPublishRequired) {
                    list.removeAll { it.uuid == message.uuid }
                    withContext(mainDispatcher) {
                        publishMessageToAdapter(list, true)
                    }
                }
            }
            // In the delete-for-everyone path, the selection layout closes right away, before the
            // background removal finishes.
            closeSelectionLayout()
        }
        XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
            Events.ConversationUpdate.Entry(message, ConversationUpdateAction.CONVERSATION_MESSAGE_DELETED)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The chat shows the chat activity's conversation unless it was handed one; a chat opened from the starred
        // messages (whose activity holds no chat) shows the app's current one, which the starred row set.
        if (conversation == null) conversation = chatActivity?.chatViewModel?.conversation ?: VelvilixApp.instance.currentConversation
        // Each attach starts with no multi-select and an empty shared selection.
        resetTheSelectionData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotEvent(event: Events.ChatBotStatusUpdate) {
        Logger2.debug(simpleTagName, "onChatBotEvent: ${event.state}")
        // Only the ENDED state clears the AI message and the abort flag; other states are just
        // logged.
        if (event.state == VelvilixChatBotState.ENDED) {
            clonedAiMessage = null
            isAbortBotRequestRequired = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotUpdateResponse(event: Events.ChatBotUpdateResponse) {
        Logger2.debug(
            simpleTagName,
            "onChatBotUpdateResponse: ,error= ${event.error} ,body= ${event.state.body}"
        )
        clonedAiMessage = null
        isAbortBotRequestRequired = false
        // Error 24 closes the progress dialog and shows the event's streamEventType text as a
        // toast. For transcription and translation results, the dialog text is updated, and
        // copying is enabled only when the body is not empty.
        if (event.error == 24) {
            setBlockingProgressDialog(View.INVISIBLE)
            activity?.showToast(event.streamEventType)
            return
        }
        if (event.streamEventType == "audioTranscribe" || event.streamEventType == "textTranslate") {
            val text = event.state.body
            customDialogWithProgress?.updateText(text, event.state.body.isNotEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is shut down when the fragment is destroyed, not when its view is.
        textToSpeech?.shutdown()
    }

    override fun onDestroyView() {
        // The adapter's disappearing-message handler is cleared before the view is torn down. An
        // AI request still pending is aborted afterwards, if a context is still available.
        messageListAdapter?.clearDisappearMessageHandler()
        super.onDestroyView()
        if (isAbortBotRequestRequired) {
            context?.let {
                ChatUtils2.sendAiChatAction(it, "action_abort_request")
            }
        }
    }

    override fun onHide(menuItemClicked: MenuItem?) {
        // For delete, forward, reschedule and send-now, the selection layout stays open; any other
        // item, or a null item, closes it.
        when (menuItemClicked?.itemId) {
            R.id.action_delete_message, R.id.action_forward_message, R.id.action_reschedule_message, R.id.action_send_now -> {}
            else -> closeSelectionLayout()
        }
    }

    override fun onInit(status: Int) {
        // On success, the progress listener is attached and US English is set; an unsupported
        // language is only logged.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeechInitializer()
            val result = textToSpeech?.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logger2.error("TTS", "Language not supported")
            }
        } else {
            Logger2.error("TTS", "Initialization failed")
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // With nothing selected, the click is consumed and ignored. The first selected message is
        // the target for single-message actions, while star and forward use the whole selection.
        if (ChatBaseFragment.selectedMessageList.isEmpty()) {
            return true
        }
        val message = ChatBaseFragment.selectedMessageList[0]
        when (item!!.itemId) {
            R.id.action_reply_message -> {
                selectedMessageForReply = message
                quoteMessage(message)
            }

            R.id.action_delete_message -> doDeleteOperation()

            R.id.action_copy_message -> {
                // When participants are tagged, the copied text has the tags replaced by
                // participant names; otherwise the merged body is copied.
                val text = if (message.tagParticipants.isNotEmpty()) {
                    TagParticipantsUtils.modifyMessageBodyWithParticipantNameByTagParticipantsList(message)
                } else {
                    message.mergedBody.toString()
                }
                context?.let { shareUtil.copyToClipboard(it, text) }
            }

            R.id.action_forward_message -> {
                if (isCollageMessageDetailsActive()) {
                    collageMessageBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                handleReactionPopupVisibility(visibility = View.GONE, hideMessageSelection = false)
                messageEvent.invoke(Events.Forward(ChatBaseFragment.selectedMessageList))
            }

            R.id.action_translate_message -> {
                // Translation and transcription first need their language preference set; an empty
                // value shows a dialog that leads to chat settings.
                if (preferenceManager.getString("chat_translate_language", true).isEmpty()) {
                    showChatSettingsNavigationDialog(R.string.translate_language_missing_title, R.string.translate_language_missing_message)
                } else {
                    handleTextMessageTranslation(message)
                }
            }

            R.id.action_transcribe_message -> {
                if (preferenceManager.getString("chat_transcribe_language", true).isEmpty()) {
                    showChatSettingsNavigationDialog(R.string.transcribe_no_language_title, R.string.transcribe_no_language_message)
                } else {
                    handleAudioTranscribeAction(message)
                }
            }

            R.id.action_read_aloud -> readAloud()

            R.id.action_star_message -> {
                // The star item's checked state is flipped first, and the new value decides star
                // or unstar for every selected message.
                item.isChecked = !item.isChecked
                makeStarUnstarMessage(ChatBaseFragment.selectedMessageList.toMutableList(), item.isChecked)
            }

            R.id.action_message_info -> launchMessageInfo(message)

            R.id.action_edit_message -> {
                selectedMessageForEdit = message
                editMessage(message)
            }

            R.id.action_share_message -> shareUtil.share(requireContext(), message)

            R.id.action_retry_message -> {
                // File and image messages are retried through doMediaRetry on the adapter's
                // instance; a message not in the adapter is not retried. Other messages are
                // resent.
                if (message.isFileOrImage) {
                    getAdapterMessageList().firstOrNull { it.uuid == message.uuid }?.let {
                        doMediaRetry(it)
                    }
                    return true
                }
                resendMessage(message)
            }

            R.id.action_cancel_transmission -> cancelTransmission(message)

            R.id.action_reschedule_message -> rescheduleMessage()

            R.id.action_send_now -> sendNow()

            else -> return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageDelete(messageDeletedEvent: MessageDeletedEvent) {
        // Called on a background thread. The flag is only ever set to true here, inside a
        // coroutine on ioDispatcher.
        if (messageDeletedEvent.deleteForEveryone) {
            lifecycleScope.launch(ioDispatcher) {
                isMessageDeleteForEveryOneTrigger = messageDeletedEvent.deleteForEveryone
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEdited(messageEditedEvent: MessageEditedEvent) {
        // Edits from other conversations are ignored.
        if (conversation?.uuid != messageEditedEvent.conversationUUID) {
            return
        }
        val message = messageEditedEvent.message
        // A peer edit of the message being edited, matched by uuid or remote ID against the old
        // ID, refreshes the edit field with the new body. Otherwise a matching selected message is
        // replaced, and the reaction popup is dismissed while anything is selected.
        if (isEditMessageEnabled && messageEditedEvent.isPeer &&
            (selectedMessageForEdit?.uuid == messageEditedEvent.oldRemoteId ||
                    selectedMessageForEdit?.remoteMsgId == messageEditedEvent.oldRemoteId)
        ) {
            selectedMessageForEdit = message
            originalMessageTextToEdit = message.body
            showEditMessageView(message.body)
        } else if (ChatBaseFragment.selectedMessageList.isNotEmpty()) {
            val index = ChatBaseFragment.selectedMessageList.indexOfFirst {
                it.uuid == messageEditedEvent.oldRemoteId || it.remoteMsgId == messageEditedEvent.oldRemoteId
            }
            if (index != -1) {
                ChatBaseFragment.selectedMessageList[index] = message
            }
            reactionPopupWindow?.dismiss()
            reactionPopupWindow = null
        }
        // While the main undo snackbar is visible, the old-to-new ID pair is kept for onUndoClick;
        // otherwise any stored pairs are dropped.
        if ((undoMessageDelegate as UndoMessagePreviewDelegateImp).isSnackBarVisible) {
            editMessageMap[messageEditedEvent.oldRemoteId] = messageEditedEvent.newRemoteId
        } else {
            editMessageMap.clear()
        }
    }

    override fun onStop() {
        super.onStop()
        stopTextToSpeech()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFileForVelvilixAiEvent(event: OnUploadFileForVelvilixAiEvent) {
        Logger2.debug(simpleTagName, "onUploadFileForVelvilixAiEvent: ${event.fileUrl}")
        // An empty file URL is ignored. Otherwise an audio transcription request is built and
        // sent, and an abort is marked as needed if the view goes away first.
        if (event.fileUrl.toString().isNotEmpty()) {
            val input = AiInput(fileUrl = event.fileUrl.toString(), fileType = "audio")
            val request = BotAudioRequest(aiInput = input)
            request.type = "audioTranscribe"
            request.message = getString(R.string.transcribing_audio)
            isAbortBotRequestRequired = true
            ChatUtils2.sendAiChatAction(
                requireContext(),
                "action_transcribe_audio",
                "extra_bot_audio",
                attachment = request
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextToSpeech is created with each view; the previous engine is shut down first.
        textToSpeech?.shutdown()
        // Passing this as the init listener makes the engine call onInit when it is ready.
        textToSpeech = TextToSpeech(context, this)
    }

    override fun openMediaDetails(
        message: Message?,
        positionSelected: Int,
        attachments: List<Attachment>,
        deleteRequestCallBack: (Boolean) -> Unit
    ) {
        // Type 66 opens the collage details destination; other types open the attachment viewer.
        // Both happen only while the fragment is added, and a null message opens nothing.
        if (message != null && message.type == 66) {
            if (isAdded) {
                lifecycleScope.launch(mainDispatcher) {
                    view?.findNavController()?.navigate(R.id.action_to_collage_message_details, null, null, null)
                }
            }
        } else if (isAdded) {
            lifecycleScope.launch(mainDispatcher) {
                openMediaDetails(attachments, positionSelected, deleteRequestCallBack, message ?: return@launch)
            }
        }
    }

    override fun sendQuickForwardMessage(event: Events.QuickForward) {
        val message = event.message
        // For type 57, the file must exist before forwarding. A missing file, or an exception
        // while checking, shows a toast, and a null path does nothing.
        if (message.type == 57) {
            message.relativeFilePath?.let { relativeFilePath ->
                runCatching {
                    if (!File(relativeFilePath).exists()) {
                        Toast.makeText(requireContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show()
                    } else {
                        openForwardListFragment(arrayListOf(message))
                    }
                }.onFailure {
                    Toast.makeText(requireContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            openForwardListFragment(arrayListOf(message))
        }
    }

    override fun updateMessagePlayingStatus(uuid: String?, status: PlaybackState) {
        super.updateMessagePlayingStatus(uuid, status)
        // Runs in the fragment's lifecycle scope. The row is found by uuid and redrawn with the
        // playback state as payload; an unknown uuid changes nothing.
        lifecycleScope.launch {
            val position = getAdapterMessageList().indexOfFirst { it.uuid == uuid }
            if (position != -1) {
                messageListAdapter?.notifyItemChanged(position, status)
            }
        }

    }


}
