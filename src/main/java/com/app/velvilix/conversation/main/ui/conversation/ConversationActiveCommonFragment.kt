/*
 * Shared base for the chat screen that keeps the message list, deletions, replies and attachments
 * in step with the XMPP connection service. An attachment pick goes from attachFile, which checks
 * permissions, to invokeAttachFileIntent, which stores the request code in preferences before
 * launching. The result launcher reads that code back, builds an ActivityResult for
 * handleActivityResult and resets the code. Committed attachments go through
 * getPresenceCallbackToCommitAttachment to the attach methods, which hash the file and pass it to
 * XmppConnectionService with the current reply and scheduled time. Deletions edit a copy of the
 * adapter list off the main thread, publish it on the main thread and then notify the server.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.youtube.player.util.ConnectivityReceiver
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.generator.MessageGenerator
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.AwsUploadedFile
import com.app.velvilix.conversation.main.ui.util.DateSeparator
import com.app.velvilix.conversation.main.ui.util.PendingItem
import com.app.velvilix.conversation.main.ui.util.PresenceSelector
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.hash.HashUtils
import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity
import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity
import com.app.velvilix.ui.main.cameraview.CameraViewActivity
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.google.android.gms.common.GoogleApiAvailability
import app.ui.binding.VideoPlayerBinding
import app.media5.launchMediaEditor
import app.util4.simpleTagName
import app.util4.showToast
import com.app.velvilix.ui.main.cameraview.CameraUtils
import app.call.bridge.ConversationHelper
import app.call.bridge.PermissionSettings
import app.keyboard.KeyboardHeightPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.pip.PipLayout
import app.log.Logger2 as Logger
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.MimeUtils
import java.io.File
import java.io.FileNotFoundException

/**
 * Subclasses supply the navigation controller, player binding, compressing layout, emoji state,
 * attach intents and activity-result handling. This class reacts to network changes reported
 * through ConnectivityReceiver by closing the video player when the connection drops.
 */
abstract class ConversationActiveCommonFragment : ConversationCommonOperationExtendedFragment(),
    ConnectivityReceiver.NetworkListener {
    /**
     * Set by a subclass; navigateToMediaEditor checks isInitialized, so nothing is launched before
     * it is assigned.
     */
    lateinit var mediaEditorLauncher: ActivityResultLauncher<Intent>
    lateinit var keyboardHeightCallback: KeyboardHeightPopup
    var shouldAskForHideChatPin: Boolean? = null

    /**
     * Layout manager of the message list; moveToBottom and updateRecyclerViewLayout do nothing
     * while it is null.
     */
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Holds the capture uri pushed by createTakePhotoIntent until the camera result is handled;
     * handleNegativeActivityResult clears it when request 770 comes back without success.
     */
    val pendingTakePhotoUri = PendingItem<Uri>()

    /** Deletions still buffered before the list is published again. */
    val bufferItemsRemaining = java.util.concurrent.atomic.AtomicInteger(0)

    /** Loading dialog shown while a long operation runs. */
    var progressDialog: app.call.bridge.LoadingDialogHelper? = app.call.bridge.LoadingDialogHelper()

    /**
     * Gets the network receiver
     */
    private val connectivityReceiverDelegate = lazy { ConnectivityReceiver() }
    /**
     * Reads the receiver through the lazy delegate above, so unregisterConnectivityReceiver can
     * ask whether it was ever created without creating it.
     */
    private val connectivityReceiver by connectivityReceiverDelegate

    /**
     * Scrolls the view to indexToScroll and marks that item selected in the adapter, with the list
     * the index refers to. Either argument may be null and then only the other part runs;
     * openCollageMessageDetailsList passes a null view and so only updates the selection.
     */
    fun scrollToPosition(
        indexToScroll: Int,
        recyclerView: RecyclerView?,
        adapter: NewMessageAdapter?,
        list: List<Message>
    ) {
        recyclerView?.scrollToPosition(indexToScroll)
        adapter?.updateSelection(
            MessageSelectionData(indexToScroll, true, true, true), list
        )
    }

    /** Scrolls the message list to its newest (last) message. */
    fun moveToBottom() {
        // With no adapter the count is 0. For 5 items position 4 is scrolled to, and an empty list
        // is left alone, so scrollToPosition is never asked for -1.
        val count = messageListAdapter?.itemCount ?: 0
        if (count > 0) {
            linearLayoutManager?.scrollToPosition(count - 1)
        }
    }

    abstract fun getNavController(): NavController?

    /** Binding of the youtube player view */
    abstract val youtubePlayerViewBinding: VideoPlayerBinding?

    /** ActivityResultLauncher to attach a file, capture image or record audio**/
    private val startActivityForResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launcher is registered while the fragment is constructed, as the Activity Result
            // API requires. The contract carries no request code, so launchActivityForResult
            // stores it in preferences before launching and it is read back here, defaulting to -1
            // when absent.
            val activityResult = ActivityResult.of(
                preferenceManager.getDefaultPrefs().getInt(
                    "current_activity_request_code",
                    -1
                ), it.resultCode, it.data
            )
            handleActivityResult(activityResult)
            // Reset after handling, so a later result that was launched without a stored code
            // arrives as -1 instead of repeating the previous request.
            preferenceManager.putInt(-1, "current_activity_request_code")
        }

    /**
     * Gets a list of messages merged with the last sent date of that message
     */
    fun loadMessagesWithDates(): List<Message> {
        // With no conversation or no message list an empty list is returned.
        val messages = conversation?.messages ?: return mutableListOf()
        // The conversation's list is shared with other threads, so it is locked here the same way
        // fireReadEvent and changeSourceListForDeleteForMeOperation lock it. This stops the copy
        // being taken while entries are removed.
        synchronized(messages) {
            // Null entries are dropped and the list is copied, so DateSeparator.addAll inserts
            // separators into the copy and not into the conversation's own list.
            val newMessagesList = messages.filterNotNull().toMutableList()

            DateSeparator.addAll(newMessagesList)
            return newMessagesList
        }
    }

    /**
     * Used to handle visibility and inflation of view stub of all types of message view
     * @param viewStub View stub to be inflated if the view is not inflated
     * @param messageListSize size of the current list of message in the adapter
     * @param messages collection of the current list stored in the adapter
     */
    fun handleViewVisibility(
        viewStub: ViewStub?,
        messageListSize: Int = 0,
        messages: List<Message>
    ) {
        // The stub is inflated only while it still has a parent, which means it has not been
        // inflated yet, since inflate detaches a ViewStub. It is also inflated only when
        // messages.size is not above messageListSize. This keeps inflation to a single time per
        // stub.
        viewStub?.let { viewStub ->
            if (viewStub.parent != null && messages.size <= messageListSize) {
                viewStub.inflate()
            } else {
                messages.size
            }
            viewStub.visibility = View.GONE
        }
    }

    /**
     * Sets the selection to a message present at given position in the message recyclerView
     * And fires read event of that message
     */

    fun setSelection(messagesView: RecyclerView?, pos: Int, jumpToBottom: Boolean) {
        // Both runnables go to the same view queue, so they run after the pending layout and in
        // order: first the selection, then the read event.
        if (messagesView != null) {
            messagesView.post {
                messagesView.setSelectable(
                    pos,
                    jumpToBottom
                )
            }

            messagesView.post { fireReadEvent() }
        }
    }

    /**
     * Fires a read event for the first unread message of the conversation
     */
    @Synchronized
    fun fireReadEvent() {
        // Called from posted runnables, so the fragment may already be detached; without an
        // activity nothing is reported.
        if (activity == null) {
            return
        }
        val conv = conversation ?: return
        val messages = conv.messages ?: return
        // @Synchronized locks the fragment so two posted calls cannot interleave, and this inner
        // lock keeps the list stable while it is scanned.
        synchronized(messages) {
            // Reports the first message that is unread, not of type 7 and not a status type
            // according to MessageUtils. For example, for [read, unread type 7, unread text], the
            // uuid of the third message goes to onConversationRead. If no message qualifies,
            // nothing fires.
            messages.firstOrNull {
                !(it.isRead || it.type == 7 || MessageUtils.statusMessageType(it.type))
            }?.let { message ->
                conversation?.let { chatActivity?.onConversationRead(it, message.uuid) }
            }
        }
    }

    /**
     * Used to remove a message from the collage message list and the main message list
     * @param message sent as reference for finding out the message to be removed
     * @param messages collection of the current list stored in the adapter
     * @param isDeleteForEveryoneOperation true if the operation is delete for everyone, flag to mark the message as deleted instead of removing it
     */
    fun findAndRemoveCollageMessage(
        message: Message,
        messages: MutableList<Message>,
        isDeleteForEveryoneOperation: Boolean = false
    ) {
        // When the collage details screen is open, the message leaves collageMessageList, after
        // being flagged deleted and unstarred for delete-for-everyone. In the main list it is then
        // flagged the same way, or removed, through findMessageAndPerformAction.
        val active = isCollageMessageDetailsActive()
        if (active) {
            collageMessageList.firstOrNull {
                it.uuid == message.uuid
            }?.let {
                if (isDeleteForEveryoneOperation) {
                    it.isDeleted = true
                    it.setIsStarred(false)
                }
                collageMessageList.remove(it)
            }
            findMessageAndPerformAction(
                message,
                messages
            ) { findMessage, messageList ->
                if (isDeleteForEveryoneOperation) {
                    findMessage.isDeleted = true
                    findMessage.setIsStarred(false)
                } else {
                    messageList.remove(findMessage)
                }
            }
        } else {
            // Marks the message with the given uuid as deleted in the conversation
            val markDeletedInConversation: (String) -> Unit = { uuid ->
                conversation?.messages?.firstOrNull { it.uuid == uuid }?.let {
                    it.isDeleted = true
                    it.setIsStarred(false)
                }
            }
            // Outside collage details, a type-64 target only matches an entry with both the same
            // uuid and type 64, so a child that shares the uuid is not taken in its place.
            messages.firstOrNull { message1 ->
                when (message.type) {
                    64 -> {
                        message1.uuid == message.uuid && message1.type == 64
                    }

                    else -> message1.uuid == message.uuid
                }
            }?.let { itMessage ->
                when (itMessage.type) {
                    64 -> {
                        // The parent's position is taken before it is removed, so its children can
                        // be put back at the same spot.
                        val index = messages.indexOfFirst {
                            it.uuid == message.uuid && it.type == 64
                        }
                        // For delete-for-everyone, each child is flagged deleted and unstarred,
                        // both on this object and in the conversation's own list, through
                        // markDeletedInConversation.
                        itMessage.collegeMessage?.let {
                            if (isDeleteForEveryoneOperation) {
                                it.forEach { message12 ->
                                    message12.isDeleted = true
                                    message12.setIsStarred(false)
                                    markDeletedInConversation(message12.uuid)
                                }
                            }
                        }
                        // The flagged children replace the parent at its index, so [A, C(c1, c2),
                        // B] becomes [A, c1, c2, B]. For delete-for-me only the parent is removed,
                        // and its children disappear from the list with it.
                        if (isDeleteForEveryoneOperation) {
                            messages.addAll(index, itMessage.collegeMessage)
                        }
                        messages.remove(itMessage)
                    }

                    else -> {
                        // Any other message is flagged in place, and in the conversation list, for
                        // everyone; for delete-for-me it is simply removed.
                        if (isDeleteForEveryoneOperation) {
                            itMessage.isDeleted = true
                            itMessage.setIsStarred(false)
                            markDeletedInConversation(itMessage.uuid)
                        } else {
                            messages.remove(itMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the fragment is created while its activity is not yet in the CREATED state
     */
    var isActivityRecreated = false

    /** Checks if the recycler view is scrollable or not
     * @param recyclerView associated to a messageList of an adapter
     * @return true if the recycler view is scrollable i.e all messages occupy height of more than the screen height
     * return false if the recycler view is not scrollable i.e all messages does not occupy height of more than the screen height
     */
    fun isRecyclerScrollable(recyclerView: RecyclerView): Boolean {
        // For example, a 2400 px scroll range in an 1800 px tall view returns true; a range equal
        // to the height returns false.
        return recyclerView.computeVerticalScrollRange() > recyclerView.height
    }

    /**
     * Estimates scrollability from the content, without measuring. A list of at most 15 messages
     * that holds at most 3 file, image or type-64 entries counts as not scrollable. For example,
     * 12 messages with 3 images give false, 12 with 4 give true, and 16 messages give true
     * whatever they hold.
     */
    fun listCanBeScrollable(
        messages: List<Message>
    ): Boolean {
        if (messages.size <= 15) {
            if (messages.count { message -> MessageUtils.isFileOrImage(message.type) || message.type == 64 } <= 3) return false
        }
        return true
    }

    /**
     * Read by updateRecyclerViewLayout, which keeps the current stacking while this is true.
     */
    var isKeyboardPossiblyOpen: Boolean = false

    /**
     * Toggles the layout manager's stacking depending on whether the list aligns to the bottom
     */
    fun updateRecyclerViewLayout(recyclerView: RecyclerView?, alignToBottom: Boolean) {
        if (recyclerView == null) return
        val manager = linearLayoutManager
        // When alignToBottom is false, stacking from the end is switched on. When it is true and
        // neither the keyboard nor the emoji container may be open, stacking is switched off. When
        // it is true but either may be open, the current setting is kept, e.g. with the keyboard
        // possibly open stackFromEnd stays as it was. Each branch writes only when the value would
        // change.
        if (!alignToBottom || isKeyboardPossiblyOpen || isEmojiContainerVisible()) {
            if (!alignToBottom && manager != null && !manager.stackFromEnd) {
                manager.stackFromEnd = true
            }
        } else if (manager != null && manager.stackFromEnd) {
            manager.stackFromEnd = false
        }
    }

    /**
     * Set when the contacts permission was missing before picking a contact
     */
    private var isContactPerNotAvailable = false

    /**
     * scheduled message selected time
     */
    var messageScheduledTime = 0L

    /**
     * Used to know if the message is quoted
     */
    var isQuoteMessage = false

    /**
     * Gets the id of the reply message
     */
    fun getIdOfRepliedMessage(): String? {
        // Prefers the server id when it is non-empty and falls back to the local uuid. Returns
        // null when no reply target is selected. For example, a remoteMsgId of "" yields the uuid.
        val selectedMessage = selectedMessageForReply ?: return null
        if (!selectedMessage.remoteMsgId.isNullOrEmpty()) return selectedMessage.remoteMsgId
        return selectedMessage.uuid
    }

    /**
     * The counter always equals i, so this returns the position of the first uuid match, or -1
     * when there is none. A null uuid means the last position, which is -1 for an empty list. For
     * uuids [a, b, c]: "b" gives 1, "z" gives -1 and null gives 2.
     */
    fun getIndexOf(uuid: String?, messages: List<Message>): Int {
        return if (uuid != null) {
            var index = 0
            for (i in messages.indices) {
                if (messages[i].uuid == uuid) {
                    return index
                } else {
                    ++index
                }
            }
            -1
        } else {
            messages.size - 1
        }
    }

    /**
     * Searches from the end, skipping types 3, 19, 101, 102 and 103, and returns timeSent of the
     * newest other entry. It returns null when there is no adapter or when every entry has a
     * skipped type.
     */
    fun getLastActualMessageTimeStampFromAdapter(): Long? {
        val currentList = messageListAdapter?.currentList ?: return null
        val message = currentList.lastOrNull { message ->
            when (message.type) {
                3 -> false
                19 -> false
                101 -> false
                102 -> false
                103 -> false
                else -> true
            }
        }
        return message?.timeSent
    }

    /**
     * Used to register on the network connection change event
     */
    fun registerConnectivityReceiver() {
        // The back-reference is set before registering so the receiver can call
        // onNetworkConnectionChanged; unregisterConnectivityReceiver clears it again.
        connectivityReceiver.conversationFragment = this
        context?.let {
            // The overload that takes receiver flags exists from API 33, so older versions use the
            // two-argument form. Nothing is registered while the fragment has no context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Context.RECEIVER_EXPORTED
            )
            else it.registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    /**
     * Called in onDestroy to unregister the network receiver
     */
    fun unregisterConnectivityReceiver() {
        // Checking the delegate avoids building a receiver here only to unregister it when
        // registerConnectivityReceiver never ran.
        if (connectivityReceiverDelegate.isInitialized()) {
            connectivityReceiver.conversationFragment = null
            context?.unregisterReceiver(connectivityReceiver)
        }
    }

    /**
     * Called when Network state is change. We use it to stop the video when internet is not available
     *
     * @param isConnected is connected variable to notify new status of network connectivity
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Only a lost connection is handled; regaining it does not reopen or resume the player.
        if (!isConnected) {
            // On losing connectivity a visible player that has a video loaded is closed and the
            // video is handed to the YouTube app.
            val binding = youtubePlayerViewBinding ?: return
            if (binding.youtubePlayerLayout.isVisible) {
                val youtubePlayerView = binding.youtubePlayerView
                // A visible player with no loaded video id is left open.
                youtubePlayerView.currentVideoID?.let {
                    youtubePlayerView.closePlayer()
                    activity?.let { activity -> PipLayout.openYoutubeVideo(activity, it) }
                }
            }
        }
    }

    /**
     * Closes the video player when it plays the video linked in [message], so a deleted message
     * leaves no player behind.
     */
    fun closePIPWindow(message: Message) {
        // A missing binding, a null or empty video id, or a hidden player ends the call. Matching
        // is by substring, so the player closes when the body contains the id anywhere, e.g.
        // inside a link that carries extra query parameters.
        val binding = youtubePlayerViewBinding ?: return
        val videoId = binding.youtubePlayerView.currentVideoID?.takeIf { it.isNotEmpty() } ?: return
        if (binding.youtubePlayerLayout.isVisible && message.body?.contains(videoId) == true) {
            binding.youtubePlayerView.closePlayer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also false when there is no activity, because a null state compared with false is false.
        isActivityRecreated =
            activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == false
    }

    fun addDataInHashmapForWeb(
        conversationMessageMap: MutableMap<String, MutableList<String>>,
        message: Message
    ) {
        // Groups ids by the conversation's bare JID, with the resource removed, so messages of one
        // chat share a key; the server id is preferred over the uuid. Two messages from one chat
        // give one key holding two ids, in the order they were added.
        val jid = message.conversation.jid.asBareJid().toString()
        if (conversationMessageMap.containsKey(jid)) {
            conversationMessageMap[jid]?.add(
                (message.remoteMsgId) ?: message.uuid
            )
        } else {
            conversationMessageMap[jid] = arrayListOf(
                (message.remoteMsgId) ?: message.uuid
            )
        }
    }

    /** attach file to conversation fragment
     * @param newUuid uuid of the new message
     * */
    private fun attachFileToConversation(
        conversation: Conversation?,
        uri: Uri,
        path: String,
        mimeType: String,
        newUuid: String,
        type: Int,
        caption: String,
        isViewOnceMessage: Boolean
    ) {
        // Nothing is attached without a conversation.
        if (conversation == null) {
            return
        }
        // The rest runs on ioDispatcher, because path resolution, hashing and the permission
        // checks touch storage; the views are only touched inside withContext(mainDispatcher).
        lifecycleScope.launch(ioDispatcher) {
            chatActivity?.delegateUriPermissionsToService(uri)
            // With no path given, the file is resolved from the uri. The result is kept only for
            // image, video or audio mime types, so other kinds get a null file and no hash.
            val file: File? = if (path.isEmpty() && !TextUtils.isEmpty(uri.toString())) {
                val value = FileUtils.getPath(
                    XmppConnectionService.xmppConnectionServiceRef,
                    uri
                )
                if (value != null) {
                    File(value).takeIf {
                        mimeType.startsWith("image/")
                                || mimeType.startsWith("video/")
                                || mimeType.startsWith("audio/")
                    }
                } else {
                    // When the uri cannot be resolved to a path, nothing is attached here. For
                    // type 52 the read permission is checked; if it is not held, the permission
                    // set for the SDK level is requested, and on grant this method runs again with
                    // the same arguments.
                    if (type == 52) {
                        val sdkInt = Build.VERSION.SDK_INT
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(
                                    VelvilixApp.getInstance(),
                                    Manifest.permission.READ_MEDIA_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) return@launch
                        } else if (ContextCompat.checkSelfPermission(
                                VelvilixApp.getInstance(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) return@launch

                        // From API 33 the audio media permission is asked for, on API 30 to 32
                        // read storage, and below 30 write storage.
                        val permissions = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                        } else if (sdkInt >= Build.VERSION_CODES.R) {
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                        } else {
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        checkPermissionAndMakeAction(permissions.toList()) { isGranted, _ ->
                            if (isGranted) {
                                attachFileToConversation(conversation, uri, path, mimeType, newUuid, type, caption, isViewOnceMessage)
                            }
                        }
                    }
                    return@launch
                }
            } else {
                File(path)
            }
            // Large videos show the compressing layout while their hash is computed
            val isLargeVideo = type == 51 && file != null && file.length() > 500428800L
            if (isLargeVideo) {
                withContext(mainDispatcher) {
                    getCompressingLayoutContainer().visibility = View.VISIBLE
                }
            }
            // Hashing happens before the service call, so the checksum is ready when the
            // attachment is handed over.
            val fileHash = async { file?.let { HashUtils.getCheckSumFromFile(file = it) } }.await()
            if (isLargeVideo) {
                withContext(mainDispatcher) {
                    getCompressingLayoutContainer().visibility = View.GONE
                }
            }
            // The attachment is sent with the reply id, the quoted message only in quote mode, the
            // scheduled time and the hash. Success clears the reply selection; errors and input
            // requests are ignored.
            XmppConnectionService.xmppConnectionServiceRef?.attachFileToConversation(
                conversation,
                uri,
                path,
                getIdOfRepliedMessage(),
                mimeType,
                newUuid,
                null,
                if (isQuoteMessage) selectedMessageForReply else null,
                type,
                caption,
                isViewOnceMessage,
                object : UiCallback<Message> {
                    override fun success(message: Message?) {
                        selectedMessageForReply = null
                    }

                    override fun error(errorCode: Int, message: Message?) {}

                    override fun userInputRequired(pi: PendingIntent?, message: Message?) {}
                },
                messageScheduledTime,
                null,
                fileHash
            )
        }
    }

    /**
     * A null path is passed as empty, which sends attachFileToConversation down its branch that
     * resolves the file from the uri.
     */
    private fun attachFileWithType(attachment: Attachment, type: Int) {
        attachFileToConversation(
            conversation = conversation,
            uri = attachment.uri,
            path = attachment.path ?: "",
            mimeType = attachment.mime,
            newUuid = attachment.uuid.toString(),
            type = type,
            caption = attachment.caption,
            isViewOnceMessage = attachment.isViewOnceMessage
        )
    }

    private fun attachImageToConversation(
        conversation: Conversation?,
        uri: Uri,
        mime: String,
        uuid: String,
        type: Int,
        caption: String,
        isViewOnceMessage: Boolean,
        awsUploadedFile: AwsUploadedFile? = null
    ) {
        if (conversation == null) {
            return
        }
        // GIFs skip delegating uri permissions to the service; every other mime delegates first.
        if (mime != "image/gif") {
            chatActivity?.delegateUriPermissionsToService(uri)
        }
        // Type 57 gets no hash. Other types are hashed from the resolved path, with null when the
        // uri cannot be resolved. Unlike attachFileToConversation, this runs on the calling
        // thread.
        val fileHash = if (type != 57) {
            FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, uri)?.let {
                HashUtils.getCheckSumFromFile(file = File(it))
            }
        } else {
            null
        }
        XmppConnectionService.xmppConnectionServiceRef?.attachImageToConversation(
            conversation,
            uuid,
            mime,
            getIdOfRepliedMessage(),
            uri,
            if (isQuoteMessage) selectedMessageForReply else null,
            object : UiCallback<Message> {
                override fun userInputRequired(pi: PendingIntent, message: Message?) {}

                // The error code is used as a string resource id, and the toast is shown on the UI
                // thread.
                override fun error(error: Int, message: Message?) {
                    chatActivity?.runOnUiThread {
                        chatActivity?.replaceToast(VelvilixApp.getInstance().getString(error))
                    }
                }

                // A GIF success clears cached image files, and every success drops the reply
                // selection.
                override fun success(message: Message?) {
                    if (message != null && message.mimeType == "image/gif") {
                        deleteFileFromCache()
                    }
                    selectedMessageForReply = null
                }
            },
            type,
            caption,
            isViewOnceMessage,
            messageScheduledTime,
            awsUploadedFile,
            fileHash
        )
    }

    private fun attachImageWithType(
        attachment: Attachment,
        type: Int,
        awsUploadedFile: AwsUploadedFile? = null
    ) {
        // Converts the uri to a file uri built from the resolved path. If resolving or building it
        // throws, the original attachment uri is kept.
        val uri = try {
            Uri.fromFile(File(FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, attachment.uri)))
        } catch (e: Exception) {
            attachment.uri
        }
        attachImageToConversation(
            conversation,
            uri,
            attachment.mime,
            attachment.uuid.toString(),
            type,
            attachment.caption,
            attachment.isViewOnceMessage,
            awsUploadedFile
        )
    }

    private fun attachLocationToConversation(conversation: Conversation?, uri: Uri) {
        // Sent only while the fragment is attached and has a conversation; success clears the
        // reply selection.
        if (conversation != null && isAdded) {
            XmppConnectionService.xmppConnectionServiceRef?.attachLocationToConversation(
                conversation,
                uri,
                getIdOfRepliedMessage(),
                if (isQuoteMessage) selectedMessageForReply else null,
                object : UiCallback<Message> {
                    override fun error(errorCode: Int, message: Message?) {}

                    override fun userInputRequired(pi: PendingIntent?, message: Message?) {}

                    override fun success(message: Message?) {
                        selectedMessageForReply = null
                    }
                },
                messageScheduledTime
            )
        }
    }

    private fun deleteFileFromCache() {
        // maxDepth(1) limits the walk to direct children of the cache directory. Every jpg, png,
        // jpeg or gif file there is deleted, not only the one just sent. Failed deletes and the
        // two caught exception kinds are ignored.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                VelvilixApp.getInstance().cacheDir?.let {
                    val value = it.walkTopDown().maxDepth(1)
                        .filter { file ->
                            (file.isFile && (file.extension == "jpg" || file.extension == "png" || file.extension == "jpeg" || file.extension == "gif"))
                        }
                    value.forEach { file -> file.delete() }
                }
            } catch (e: FileNotFoundException) {
            } catch (e: SecurityException) {
            }
        }
    }

    /**
     * on attachImageToConversation success
     */
    open fun onAttachImageToConversationSuccess(message: Message?) {
        // Mirrors the success callback in attachImageToConversation; it is open so subclasses can
        // extend it.
        if (message != null && message.mimeType == "image/gif") {
            deleteFileFromCache()
        }
        selectedMessageForReply = null
    }

    /**
     * Loads the message list into the collage message list from the original collage message child list
     */
    open fun loadCollageMessageList() {
        // Cleared first so children of a previously opened collage never remain. When no child
        // list is found, the list stays empty.
        collageMessageList.clear()
        getOriginalCollageMessageChildList(selectedCollageMessage)?.let { originalMessages ->
            collageMessageList.addAll(originalMessages)
        }
    }

    /**
     * Handles the result of the activity, depending on the result of the activity
     * The action is to be performed
     * @param activityResult has details of the result like request code, response code ie if request is success or not, and Intent data
     */
    abstract fun handleActivityResult(activityResult: ActivityResult)

    /**
     * Gets the compressing layout container
     */
    abstract fun getCompressingLayoutContainer(): LinearLayout

    abstract fun isEmojiContainerVisible(): Boolean

    abstract fun createAttachFileIntent(attachmentChoice: Int): Intent

    /**
     * Checks if user is blocked to change the UI
     */
    abstract fun checkIfUserIsBlock(): Boolean

    /**
     * Perform delete for everyone operation on the selected messages
     */
    fun onDeleteForEveryOne() {
        // An empty selection does nothing.
        if (ChatBaseFragment.selectedMessageList.isEmpty()) return
        // The selection is taken now: closing the selection below empties the shared list before the messages are sent.
        val selectedMessages = ChatBaseFragment.selectedMessageList.toList()
        lifecycleScope.launch(defaultDispatcher) {
            // Edits a copy of the adapter list, so the adapter keeps its current list until the
            // result is published.
            var finalLocalList: MutableList<Message> = getAdapterMessageList().toMutableList()
            withContext(defaultDispatcher) {
                selectedMessages.forEach { message ->
                    findAndRemoveCollageMessage(message, finalLocalList, true)
                }
            }
            // Collages that were not selected still wrap their children, so each is replaced by
            // its children, e.g. [A, C(c1, c2)] becomes [A, c1, c2].
            if (finalLocalList.any { it.type == 64 }) {
                finalLocalList = finalLocalList.flatMapTo(ArrayList()) { it.collegeMessage ?: listOf(it) }
            }
            // The screen updates on the main thread before any removal is sent to the server.
            withContext(mainDispatcher) {
                closeSelectionLayout()
                publishMessageToAdapter(finalLocalList)
            }
            // Each selected message is sent on its own, with no collage parent.
            withContext(defaultDispatcher) {
                selectedMessages.forEach { message ->
                    sendDeletedMessageToServer(message, null)
                }
            }
        }
    }

    /**
     * Perform delete for me operation on the selected messages
     * @param isFromChannel true if the coming from the channel
     */
    fun onActionDelete(isFromChannel: Boolean = false) {
        if (ChatBaseFragment.selectedMessageList.isEmpty()) return
        // Like onDeleteForEveryOne, this edits a copy of the adapter list off the main thread.
        lifecycleScope.launch(defaultDispatcher) {
            val map = linkedMapOf<String, MutableList<String>>()
            var finalLocalList: MutableList<Message> = getAdapterMessageList().toMutableList()

            // Emits from the shared selection list; buffer(5) lets emission run up to five items
            // ahead of the collector. Channel messages are not added to the map.
            flow<Message> {
                ChatBaseFragment.selectedMessageList.forEach { emit(it) }
            }.buffer(5).collect { message ->
                if (!isFromChannel) {
                    addDataInHashmapForWeb(map, message)
                }
                findAndRemoveCollageMessage(message, finalLocalList)
            }
            when (isFromChannel) {
                true -> {}
                // One offline delete-for-me action carries all collected ids grouped by chat; from
                // a channel nothing is sent.
                false -> XmppConnectionService.xmppConnectionServiceRef?.sendOfflineActionForMessage(
                    map,
                    MessageGenerator.OFFLINE_ACTION_TYPE.DELETE_FOR_ME
                )
            }

            if (finalLocalList.any { it.type == 64 }) {
                finalLocalList = finalLocalList.flatMap { it.collegeMessage ?: listOf(it) }.toMutableList()
            }
            // Selected collages are expanded into their children so the conversation's source list
            // loses each child. This list is read before publishMessageAndCloseSelection, since
            // closing the selection empties the shared list.
            val selectedMessageList: List<Message> = if (ChatBaseFragment.selectedMessageList.any { it.type == 64 }) {
                ChatBaseFragment.selectedMessageList.flatMapTo(ArrayList()) {
                    it.collegeMessage ?: arrayListOf(it)
                }
            } else {
                ChatBaseFragment.selectedMessageList.toList()
            }
            changeSourceListForDeleteForMeOperation(selectedMessageList)
            publishMessageAndCloseSelection(finalLocalList)
            // If a deleted message's timeSent equals the conversation's creation time, that time
            // is recomputed and stored for the conversation's uuid.
            conversation?.let {
                val containFirstMessage =
                    selectedMessageList.any { message -> it.created == message.timeSent }
                if (containFirstMessage) {
                    it.created = ConversationHelper.getConversationDateCreated(it, false)
                    val uuid = it.uuid
                    ConversationDataBaseManager.updateCreateTime(uuid, it.created)
                }
            }
        }
    }

    /**
     * An empty list is a no-op. Removal goes through a set and uses the same lock as the readers
     * of the conversation's list.
     */
    suspend fun changeSourceListForDeleteForMeOperation(selectedMessageList: List<Message>) {
        if (selectedMessageList.isNotEmpty()) {
            withContext(defaultDispatcher) {
                conversation?.messages?.let { messages ->
                    synchronized(messages) {
                        messages.removeAll(selectedMessageList.toSet())
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread, closing the selection before the adapter gets its new list.
     */
    private suspend fun publishMessageAndCloseSelection(messages: List<Message>) {
        withContext(mainDispatcher) {
            closeSelectionLayout()
            publishMessageToAdapter(messages.toMutableList())
        }
    }

    fun sendDeletedMessageToServer(message: Message, collageMessage: Message?) {
        // Messages with no conversation are skipped entirely, and their selection is not cleared
        // either.
        if (message.conversation != null) {
            // The recipient depends on this fragment's conversation mode: MODE_MULTI or mode 2 use
            // the conversation JID, and any other mode uses the contact's JID.
            val to = when {
                conversation?.mode == Conversation.MODE_MULTI -> message.conversation?.jid.toString()
                conversation?.mode == 2 -> message.conversation?.jid.toString()
                else -> message.contact?.jid.toString()
            }
            XmppConnectionService.xmppConnectionServiceRef?.sendRemovedMessage(
                message.conversation?.account,
                message.conversation?.account?.jid.toString(),
                to,
                message.deleteForEveryoneMessageID,
                message.conversation.mode
            )
            // Runs after the removal is handed to the service.
            clearSelectedMessages(message, true, collageMessage, false)
        }
    }

    fun addReplyMessage(message: Message?) {
        // Replies are attached only in quote mode. The target must exist, not be deleted, and
        // either never expire (expiresIn 0) or still be in the adapter list. The message then gets
        // the target, the reply flag 1 and the id from getIdOfRepliedMessage.
        if (isQuoteMessage) {
            val selectedMessage = selectedMessageForReply
            if (selectedMessage != null && !selectedMessage.isDeleted
                && (selectedMessage.expiresIn == 0L || getAdapterMessageList().contains(selectedMessage))
                && message != null
            ) {
                message.setRepliedMessage(selectedMessageForReply)
                message.setIsRepliedMessage(1)
                message.setRepliedMsgId(getIdOfRepliedMessage())
            }
        }
    }

    /**
     * Requests the permissions needed by the chosen attachment and then performs the attach action
     */
    fun attachFile(attachmentChoice: Int) {
        val permissions = ArrayList<String>()
        when (attachmentChoice) {
            // Write storage is requested only up to API 29 (Q); the camera permission is always
            // requested.
            770, 775 -> {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                permissions.add(Manifest.permission.CAMERA)
            }

            1024 -> {
                // Remembers that the contacts permission was missing, so invokeAttachFileIntent
                // starts the contact observer and a sync once it is granted.
                if (!PermissionSettings.hasContactsPermission) {
                    isContactPerNotAvailable = true
                }
                permissions.add(Manifest.permission.READ_CONTACTS)
            }

            12305 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    permissions.add(PermissionSettings.readOrWriteStoragePermission)
                }
            }

            769, 771 -> permissions.addAll(PermissionSettings.getMediaPermissions())

            772 -> {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                } else if (sdkInt < Build.VERSION_CODES.R) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }

            // Location is requested only when it is not already held.
            773 -> {
                if (!PermissionSettings.hasLocationPermission) {
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
        // An empty list proceeds as if granted, e.g. choice 773 with location already held, or a
        // choice that is not listed.
        if (permissions.isEmpty()) {
            performAttachAction(true, false, attachmentChoice)
        } else {
            checkPermissionAndMakeAction(permissions) { areAllGranted, isAnyDeniedPermanently ->
                performAttachAction(areAllGranted, isAnyDeniedPermanently, attachmentChoice)
            }
        }
    }

    private fun performAttachAction(
        areAllPermissionsGranted: Boolean,
        isAnyPermissionPermanentlyDenied: Boolean,
        attachmentChoice: Int
    ) {
        // A permanent denial first only sets permissionsDeniedPermanently; the next permanent
        // denial opens the app settings. A denial that is not permanent does nothing.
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

    open fun invokeAttachFileIntent(attachmentChoice: Int) {
        val intent: Intent? = when (attachmentChoice) {
            771 -> ActivityResultContracts.GetContent().createIntent(requireContext(), "*/*")
            773 -> {
                val availability = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(VelvilixApp.getInstance())
                // 1: services missing, 9: services invalid
                if (availability != 1 && availability != 9) {
                    Intent(activity, GooglePlacePickerActivity::class.java)
                } else {
                    Intent(activity, HuaweiPlacePickerActivity::class.java)
                }
            }

            775 -> Intent().apply { action = "android.media.action.VIDEO_CAPTURE" }
            // The contacts choice navigates to the share-contact screen instead of launching an
            // intent, so it yields null and nothing is launched for a result.
            1024 -> {
                if (isContactPerNotAvailable) {
                    XmppConnectionService.xmppConnectionServiceRef?.startContactObserver()
                    chatActivity?.contactSyncManager?.enqueueSync()
                }
                // Delayed 1000 ms when the permission was just obtained and a sync was queued,
                // otherwise posted with no delay. The flag is reset so later picks do not sync
                // again.
                Handler(Looper.getMainLooper()).postDelayed(
                    { getNavController()?.navigate(R.id.action_to_share_contact, null, null, null) },
                    if (isContactPerNotAvailable) 1000L else 0L
                )
                isContactPerNotAvailable = false
                null
            }

            12305 -> ActivityResultContracts.GetContent().createIntent(requireContext(), "audio/*")
            else -> createAttachFileIntent(attachmentChoice)
        }
        // The pending view intent is cleared before launching; with no activity nothing launches.
        if (intent != null && activity != null) {
            clearPendingViewIntent()
            launchActivityForResult(intent, attachmentChoice)
        }
    }

    private fun launchActivityForResult(intent: Intent, requestCode: Int) {
        // Stored before launching so the result callback can read back which request it answers.
        preferenceManager.putInt(requestCode, "current_activity_request_code")
        startActivityForResultLauncher.launch(intent)
    }

    private fun navigateToMediaEditor(attachments: List<Attachment>) {
        // Does nothing without a launcher or with an empty list; it passes whether this instance
        // is a ChannelFragment.
        val launcher = if (::mediaEditorLauncher.isInitialized) mediaEditorLauncher else null
        if (launcher != null) {
            attachments.takeIf { it.isNotEmpty() }?.let {
                launchMediaEditor(
                    requireContext(),
                    launcher,
                    it,
                    MediaEditorActivity.NavigationType.GALLERY,
                    false,
                    this is ChannelFragment,
                    null
                )
            }
        }
    }

    fun createTakePhotoIntent(): Intent? {
        // Audio playback is paused before the camera check, so it pauses even when no camera
        // opens.
        EventBus.getDefault().post(PauseAudioPlayerEvent())
        var intent: Intent? = null
        // With no camera available a toast is shown and null is returned.
        if (!CameraUtils.isCameraAvailable()) {
            activity?.let { it.showToast(it.getString(R.string.camera_needs_audio_call)) }
        } else {
            // The capture uri is pushed before the intent is built, so it is pending when the
            // result arrives. REORDER_TO_FRONT brings an existing camera activity forward.
            pendingTakePhotoUri.push(XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.takePhotoUri)
            intent = Intent(activity, CameraViewActivity::class.java)
            intent.putExtra("CAMERA_SHARE_INTENT_EXTRA", false)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        return intent
    }

    fun fireMarkConversationReadEvent() {
        // Acts only when the mark-read flag is positive. The flag is reset to 0 first, and the UI
        // gets a read update only when no unread messages remain.
        if ((conversation?.isMarkRead() ?: 0) > 0) {
            conversation?.setMarkReadFlag(0)
            if ((conversation?.unreadCount ?: 0) <= 0) {
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
                    Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.READ_UNREAD)
                )
            }
        }
    }

    fun getPresenceCallbackToCommitAttachment(attachments: List<Attachment>): PresenceSelector.OnPresenceSelected {
        // When a presence is selected, each attachment is committed in list order, with a type
        // code chosen by its kind.
        return PresenceSelector.OnPresenceSelected {
            for (attachment in attachments) {
                when (attachment.type) {
                    Attachment.Type.LOCATION -> attachLocationToConversation(conversation, attachment.uri)
                    Attachment.Type.IMAGE -> attachImageWithType(attachment, 50)
                    Attachment.Type.IMAGE_GIF -> attachImageWithType(attachment, 56)
                    Attachment.Type.IMAGE_EMOJI, Attachment.Type.IMAGE_STICKER ->
                        attachImageWithType(attachment, 57, attachment.awsUploadedFile)

                    Attachment.Type.VIDEO -> attachFileWithType(attachment, 51)
                    Attachment.Type.RECORDING -> attachFileWithType(attachment, 53)
                    Attachment.Type.AUDIO -> attachFileWithType(attachment, 58)
                    Attachment.Type.GALLERY -> {
                        // Gallery items are sorted by mime type: video uses 51; image goes
                        // straight to attachImageToConversation with the unconverted uri, using 56
                        // for a GIF mime and 50 otherwise; anything else uses 52. A null or empty
                        // mime attaches nothing.
                        attachment.mime?.takeIf { it.isNotEmpty() }?.let { mime ->
                            if (mime.startsWith("video/")) {
                                attachFileWithType(attachment, 51)
                            } else if (mime.startsWith("image/")) {
                                val isGif = mime.startsWith(MimeUtils.getType("gif"))
                                attachImageToConversation(
                                    conversation,
                                    attachment.uri,
                                    attachment.mime,
                                    attachment.uuid.toString(),
                                    if (isGif) 56 else 50,
                                    attachment.caption,
                                    attachment.isViewOnceMessage
                                )
                            } else {
                                attachFileWithType(attachment, 52)
                            }
                        }
                    }

                    else -> attachFileWithType(attachment, 52)
                }
            }
        }
    }

    fun handleNegativeActivityResult(requestCode: Int) {
        // Only request 770 clears the pending photo uri; the log is written only when clear
        // returns true.
        if (requestCode == 770 && pendingTakePhotoUri.clear()) {
            Logger.d(simpleTagName(), "cleared pending photo uri after negative activity result")
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy.
        unregisterConnectivityReceiver()
        super.onDestroy()
    }

    /** Whether the last page of older messages has been loaded. */
    var isContentFullyLoaded: Boolean = false

    /** Whether the recording being made is sent as view-once. */
    var isAudioViewOnce: Boolean = false

    /** Toast shown while older messages load; cancelled once they arrive. */
    var messageLoaderToast: Toast? = null

    /** Redraws the location message at [pos] so its address is bound again. */
    suspend fun fetchAddressDetails(pos: Int) {
        // Runs on the main thread, because the adapter must be notified there.
        withContext(mainDispatcher) { messageListAdapter?.notifyItemChanged(pos) }
    }

    /** Opens the details list of the collage [message], selecting the child [specificMessageUUID] on a search click. */
    fun openCollageMessageDetailsList(message: Message, isSearchClick: Boolean, specificMessageUUID: String) {
        // Sets the selected collage and reloads its children. The selection moves to the given
        // child only on a search click and only when that child is found.
        selectedCollageMessage = message
        loadCollageMessageList()
        val index = collageMessageList.indexOfFirst { it.uuid == specificMessageUUID }
        if (isSearchClick && index > -1) {
            scrollToPosition(index, null, collageDetailsMessageListAdapter, collageMessageList)
        }
    }

    /** Refreshes the status rows (read markers, typing) of the message list. */
    open fun updateStatusMessages() {}

    /**
     * Hands [messages] to the adapter. Every caller asks for the scroll ([isScrolledRequired]), deletions and
     * older pages too: the screen scrolls once the list is applied, to the end only for a new newest message
     * (NewConversationFragment.onCurrentListChangedInDiffUtils), so the reader keeps the place otherwise.
     */
    fun executePublishMessagesToAdapter(isScrolledRequired: Boolean, messages: List<Message>) {
        // Passes the list straight to the adapter's publishListToAdapter.
        messageListAdapter?.publishListToAdapter(messages)
    }

    /** Hands [messages] to the adapter as they are. */
    fun directPublishToAdapter(messages: List<Message>) {
        messageListAdapter?.publishListToAdapter(messages)
    }
}
