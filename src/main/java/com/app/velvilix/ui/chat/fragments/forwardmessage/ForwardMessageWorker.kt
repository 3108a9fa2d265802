/*
 * Forwards the app's pending messages, as a WorkManager job, to every conversation whose JID
 * arrives in the work input. doWork resolves each JID to a conversation through the static
 * XmppConnectionService reference and sorts the pending messages with MessageTimeComparator. Text
 * messages are sent on the spot, while media and location messages are first turned into
 * Attachment objects in the shared attachments list. Once a conversation's messages are processed,
 * each collected attachment is routed by its type to attachImage, sendAttachment or
 * forwardAttachment. Those helpers compute an optional checksum and hand the file to the service
 * with a callback bound to this worker. The pending list is cleared only after every target has
 * been handled.
 */
package com.app.velvilix.ui.chat.fragments.forwardmessage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.Logger2
import com.app.velvilix.conversation.main.utils.MimeUtils as MimeTypeUtils
import app.call.bridge.ConversationHelper
import app.forward.ForwardWorkerToastTask
import app.forward.GifCacheCallback
import app.forward.NoOpUiCallback
import app.forward.MessageTimeComparator
import app.forward.WorkerInformableCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAttachmentToForwardUseCase
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.AwsUploadedFile
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.hash.HashUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import java.io.File
import java.util.ArrayList
import java.util.UUID
import org.apache.commons.io.FilenameUtils
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * The JID list is read once in init, and handler is only assigned when doWork starts. The methods
 * share the attachments list and assume they run on the single worker thread that calls doWork.
 */
class ForwardMessageWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Set in init to the application context. It is used to build location attachments and to
     * start the connection service, so it must not be a short-lived context.
     */
    @JvmField val appContext: Context
    /**
     * Read from the "forwarded_list_jid" input key. When the key is absent this is an empty array,
     * so doWork forwards nothing but still clears the pending messages and reports success.
     */
    private val forwardedListJids: Array<String>
    /**
     * Filled by addAttachmentForMessage and the location branches, then drained by the dispatch
     * loop in doWork. It is replaced with a fresh list for each target conversation, so
     * attachments gathered for one JID are never sent again to the next one.
     */
    private var attachments = ArrayList<Attachment>()
    /**
     * Created lazily on first use, so the use case is only built when at least one media message
     * is actually converted.
     */
    private val attachmentUseCase by lazy {
        GetAttachmentToForwardUseCase(context)
    }
    /**
     * Assigned at the top of doWork to a main-looper handler. Anything that posts to it before
     * doWork runs would hit an uninitialized lateinit property.
     */
    lateinit var handler: Handler

    /**
     * Builds an Attachment through the use case and appends it to attachments. The use case gets a
     * resolver lambda that maps a stored path and an int type to a File through the service's file
     * backend. The lambda yields null when the service reference or its backend is null.
     */
    private fun addAttachmentForMessage(type: Attachment.Type, message: Message) {
        val attachment: Attachment? =
            attachmentUseCase.invoke(type, message) { path: String, type: Int ->
                XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(path, type)
            }
        // When the use case returns null the message is silently left out of the forward; no error
        // is reported.
        if (attachment != null) {
            attachments.add(attachment)
        }
    }

    /**
     * Computes a checksum for the local file behind the attachment, then asks the service to
     * attach it to the conversation. A WorkerInformableCallback bound to this worker is used for
     * progress and results. Permission delegation runs first so the service can read the uri if it
     * has to be started.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun attachFile(
        conversation: Conversation,
        uri: Uri?,
        str: String?,
        mimeType: String?,
        uuid: String?,
        mediaFileType: Int,
        caption: String,
        viewOnceMessage: Boolean
    ) {
        delegateUriPermissions(uri)
        // The uri is only bypassed when its text is empty. A null uri becomes the text "null"
        // here, which is not empty, so it still takes the mime-type branches.
        val localFile = if (!TextUtils.isEmpty(uri.toString())) {
            when {
                // For image or video types the path is resolved with FileUtils.getPath against the
                // running service. If the service reference is null, localFile stays null and no
                // checksum is computed.
                mimeType != null && mimeType.startsWith("image/") || mimeType?.startsWith(
                    "video/"
                ) == true -> {
                    XmppConnectionService.xmppConnectionServiceRef?.let {
                        File(FileUtils.getPath(it, uri))
                    }
                }

                // For audio types the service's file backend maps the uri to its original path
                // instead of FileUtils.getPath.
                mimeType != null && mimeType.startsWith("audio/") -> {
                    XmppConnectionService.xmppConnectionServiceRef?.let {
                        File(it.fileBackend?.getOriginalPath(uri))
                    }
                }

                else -> null
            }
        } else {
            // When the uri text is empty, str is taken as the file path. forwardAttachment passes
            // an empty string here when the attachment has no path.
            File(str)
        }
        // The checksum is derived only from a resolved local file. Both the null-file branches and
        // the other mime types end up passing a null checksum.
        val checksum = if (localFile != null) HashUtils.getCheckSumFromFile(file = localFile) else null
        // The whole attach is skipped when the static service reference is null at this point,
        // even though delegateUriPermissions may just have asked for the service to start.
        XmppConnectionService.xmppConnectionServiceRef?.attachFileToConversation(
            conversation, uri, str, null,
            mimeType, uuid, null, null, mediaFileType, caption,
            viewOnceMessage, WorkerInformableCallback(this), null, checksum
        )
    }

    /**
     * Chooses what to pass as attachFile's str argument: an empty string when the attachment has
     * no path, otherwise its path. All other fields, including caption and the view-once flag, are
     * passed through unchanged.
     */
    private fun forwardAttachment(
        attachment: Attachment,
        mediaFileType: Int,
        conversation: Conversation,
    ) {
        if (attachment.path == null) attachFile(
            conversation,
            attachment.uri,
            "",
            attachment.mime,
            attachment.uuid.toString(),
            mediaFileType,
            attachment.getCaption(),
            attachment.isViewOnceMessage
        ) else attachFile(
            conversation,
            attachment.uri,
            attachment.path,
            attachment.mime,
            attachment.uuid.toString(),
            mediaFileType,
            attachment.getCaption(),
            attachment.isViewOnceMessage
        )
    }

    /**
     * Runs the forward synchronously on the worker thread and always returns success. A missing
     * service, unresolvable JIDs or skipped messages do not turn into a failure or retry.
     */
    override fun doWork(): Result {
        // The handler is bound to the main looper so the toast task posted for a deleted message
        // runs on the UI thread, not on the worker thread.
        handler = Handler(Looper.getMainLooper())
        ConversationHelper.expandCollegeMessages()


        // When the connection service is not running, no target is processed at all. The pending
        // messages are still cleared further down.
        XmppConnectionService.xmppConnectionServiceRef?.let { xmppConnectionService ->
            for (i in forwardedListJids) {


                // Each input string is parsed with Jid.of and resolved to an existing or newly
                // created conversation. A null result skips that target.
                xmppConnectionService.findOrCreateConversation(Jid.of(i))?.let { conversation ->
                    if (!ConversationHelper.isPostingAllowed(conversation)) {
                        // The same application-wide pending list is forwarded to every target JID,
                        // because it is only cleared after the loop. A null or empty list sends
                        // nothing to this conversation.
                        VelvilixApp
                            .pendingMessages?.takeIf { it.size > 0 }?.let { messages ->
                                messages.sortedWith(MessageTimeComparator())?.let { message ->
                                    attachments = ArrayList()
                                    // Walks the sorted messages by index. Each one is either
                                    // skipped, sent immediately as text, or turned into zero or
                                    // more attachments.
                                    for (i in message.indices) {
                                        val message1 = message[i]
                                        // Deleted messages are never forwarded. The toast is only
                                        // scheduled when the whole pending list is that one
                                        // deleted message. Example: with three pending messages of
                                        // which one is deleted, no toast appears and the other two
                                        // are forwarded.
                                        if (message1.isDeleted) {
                                            if (message.size == 1) {
                                                // The toast task is delayed by 100 ms on the main
                                                // looper and keeps a reference to this worker.
                                                handler.postDelayed(
                                                    ForwardWorkerToastTask(this@ForwardMessageWorker),
                                                    100L
                                                )
                                            }
                                        }else {
                                            conversation.jid?.asBareJid().toString()
                                            // The numeric message type chooses the attachment
                                            // kind. Types 1 and 50 become IMAGE; 2, 5 and 52
                                            // become FILE; 51 VIDEO; 53 and 58 AUDIO; 56
                                            // IMAGE_GIF; 57 IMAGE_STICKER; and 54 a location. Type
                                            // 11 is sent directly as text, types 0 and 55 are
                                            // inspected further, and any other type is ignored.
                                            when (message1.getType()) {
                                                1 -> addAttachmentForMessage(
                                                    Attachment.Type.IMAGE,
                                                    message1
                                                )

                                                2, 5 -> addAttachmentForMessage(
                                                    Attachment.Type.FILE,
                                                    message1
                                                )

                                                50 -> addAttachmentForMessage(
                                                    Attachment.Type.IMAGE,
                                                    message1
                                                )

                                                51 -> addAttachmentForMessage(
                                                    Attachment.Type.VIDEO, message1
                                                )

                                                52 -> addAttachmentForMessage(
                                                    Attachment.Type.FILE,
                                                    message1
                                                )

                                                53 -> addAttachmentForMessage(
                                                    Attachment.Type.AUDIO,
                                                    message1
                                                )

                                                58 -> addAttachmentForMessage(
                                                    Attachment.Type.AUDIO,
                                                    message1
                                                )

                                                56 -> addAttachmentForMessage(
                                                    Attachment.Type.IMAGE_GIF,
                                                    message1
                                                )

                                                57 -> addAttachmentForMessage(
                                                    Attachment.Type.IMAGE_STICKER, message1
                                                )

                                                // The message body is parsed as a URI and passed to
                                                // Attachment.of with the LOCATION type. Every
                                                // attachment it returns is appended.
                                                54 -> {
                                                    attachments.addAll(
                                                        Attachment.of(
                                                            appContext, Uri.parse(
                                                                message1.getBody()
                                                            ), Attachment.Type.LOCATION
                                                        )
                                                    )
                                                }

                                                // Type-11 messages are resent as text, not as
                                                // attachments. A null body becomes an empty string,
                                                // and empty bodies are dropped without sending
                                                // anything.
                                                11 -> {
                                                    run {
                                                        var body =
                                                            message1.getBody()
                                                        if (body == null) {
                                                            body = ""
                                                        }
                                                        if (!TextUtils.isEmpty(
                                                                body
                                                            ) && body.isNotEmpty()
                                                        ) {
                                                            // If the conversation is correcting a message, that
                                                            // message is reused instead of creating a new one.
                                                            // Only a freshly created message is explicitly given
                                                            // type 11 and configured as private.
                                                            val newMessage: Message =
                                                                if (conversation.correctingMessage == null) {
                                                                    Message.getNewInstanceForOutgoingMessage(
                                                                        conversation, body, conversation.nextEncryption
                                                                    ).apply {
                                                                        setType(11)
                                                                        MessageUtils.configurePrivateMessage(
                                                                            this
                                                                        )
                                                                    }
                                                                } else {
                                                                    // The correcting message is edited in place, and the
                                                                    // order of steps matters. putEdited must see the old
                                                                    // uuid and server id before serverMsgId is cleared
                                                                    // and a new random uuid is assigned. Reversing these
                                                                    // steps would record the new identifiers as the
                                                                    // edited ones.
                                                                    conversation.correctingMessage.apply {
                                                                        setBody(body)
                                                                        putEdited(
                                                                            uuid, serverMsgId
                                                                        )
                                                                        serverMsgId = null
                                                                        uuid =
                                                                            UUID.randomUUID().toString()
                                                                    }
                                                                }
                                                            // Sent right away, not queued in attachments, so
                                                            // this text precedes all of this conversation's
                                                            // attachments.
                                                            XmppConnectionService.xmppConnectionServiceRef?.sendMessage(
                                                                newMessage
                                                            )
                                                            // After a successful hand-off a conversation with
                                                            // status 1 is set to 0 and saved through
                                                            // updateConversation. Other status values are left
                                                            // alone.
                                                            if (conversation.status == 1) {
                                                                conversation.status =
                                                                    0
                                                                XmppConnectionService.xmppConnectionServiceRef?.updateConversation(
                                                                    conversation
                                                                )
                                                            }
                                                        }
                                                    }
                                                }

                                                // Types 0 and 55 are classified by content, in this
                                                // order: a geo URI becomes a location. Otherwise a
                                                // non-null mime type picks a media or file
                                                // attachment, and with no mime type the body is
                                                // resent as text.
                                                0, 55 -> {

                                                    // If it is a geo message
                                                    if (message1?.isGeoUri() == true) {
                                                        attachments.addAll(
                                                            Attachment.of(
                                                                appContext, Uri.parse(message1.body),
                                                                Attachment.Type.LOCATION
                                                            )
                                                        )
                                                    } else if (message1.mimeType != null) {
                                                        // Image and video mime types are recognized by
                                                        // prefix, so any "image/…" or "video/…" value
                                                        // matches without checking subtypes.
                                                        if (message1.mimeType.startsWith(
                                                                "image/"
                                                            )
                                                        ) {
                                                            addAttachmentForMessage(
                                                                Attachment.Type.IMAGE,
                                                                message1
                                                            )
                                                        } else if (message1.mimeType.startsWith(
                                                                "video/"
                                                            )
                                                        ) {
                                                            addAttachmentForMessage(
                                                                Attachment.Type.VIDEO,
                                                                message1
                                                            )
                                                        } else {
                                                            // For other mime types the file is located from the
                                                            // relative path. The resulting uri is non-null only
                                                            // when the file exists on disk, and it is only
                                                            // consulted for the plain-file fallback further
                                                            // down.
                                                            var file: File?
                                                            val filePath = message1.relativeFilePath
                                                            // A null or empty relative path means nothing is
                                                            // attached for this message at all.
                                                            if (!TextUtils.isEmpty(filePath)) {
                                                                val uri: Uri?
                                                                if (message1.isMessageConsiderAsReceivedMessage()) {
                                                                    file =
                                                                        XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(
                                                                            filePath,
                                                                            message1.messageDirection
                                                                        )
                                                                    uri = if (file != null && file.exists()) {
                                                                        Uri.fromFile(file)
                                                                    } else {
                                                                        null
                                                                    }
                                                                } else if (filePath != null && filePath.startsWith(
                                                                        "/storage"
                                                                    )
                                                                ) {
                                                                    file = File(filePath)
                                                                    uri = if (file.exists()) {
                                                                        Uri.fromFile(file)
                                                                    } else {
                                                                        null
                                                                    }
                                                                } else {
                                                                    // Any other relative path of a non-received message
                                                                    // is resolved through the file backend with the
                                                                    // fixed type 2.
                                                                    file =
                                                                        XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(
                                                                            filePath,
                                                                            2
                                                                        )
                                                                    uri = if (file != null && file.exists()) {
                                                                        Uri.fromFile(file)
                                                                    } else {
                                                                        null
                                                                    }
                                                                }

                                                                // If it is a video file
                                                                if (filePath?.let {
                                                                        File(
                                                                            it
                                                                        )
                                                                    }?.name?.let {
                                                                        FilenameUtils.getExtension(
                                                                            it
                                                                        )
                                                                    }.equals(
                                                                        "mp4",
                                                                        ignoreCase = true
                                                                    )
                                                                ) {
                                                                    addAttachmentForMessage(
                                                                        Attachment.Type.VIDEO,
                                                                        message1
                                                                    )
                                                                } else if (filePath?.let {
                                                                        File(
                                                                            it
                                                                        )
                                                                    }?.name?.let {
                                                                        FilenameUtils.getExtension(
                                                                            it
                                                                        )
                                                                    }.equals(
                                                                        "mp3",
                                                                        ignoreCase = true
                                                                    ) || filePath?.let {
                                                                        File(
                                                                            it
                                                                        )
                                                                    }?.name?.let {
                                                                        FilenameUtils.getExtension(
                                                                            it
                                                                        )
                                                                    }.equals(
                                                                        "m4a",
                                                                        ignoreCase = true
                                                                    ) || filePath?.let {
                                                                        File(
                                                                            it
                                                                        )
                                                                    }?.name?.let {
                                                                        FilenameUtils.getExtension(
                                                                            it
                                                                        )
                                                                    }.equals(
                                                                        "wmv",
                                                                        ignoreCase = true
                                                                    ) ||
                                                                    filePath?.let {
                                                                        File(
                                                                            it
                                                                        )
                                                                    }?.name?.let {
                                                                        FilenameUtils.getExtension(
                                                                            it
                                                                        )
                                                                    }.equals(
                                                                        "3gp",
                                                                        ignoreCase = true
                                                                    )
                                                                ) {
                                                                    addAttachmentForMessage(
                                                                        Attachment.Type.AUDIO,
                                                                        message1
                                                                    )
                                                                } else {
                                                                    // Every other extension becomes a FILE attachment
                                                                    // only when the file was found on disk. A missing
                                                                    // file drops the message.
                                                                    if (uri != null) {
                                                                        addAttachmentForMessage(
                                                                            Attachment.Type.FILE,
                                                                            message1
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // Messages of type 0 or 55 with no mime type and no
                                                        // geo URI are resent as text. Any links metadata
                                                        // they carry is copied onto the outgoing message.
                                                        val messageBody: String? = message1.getBody()
                                                        val linksMetadata: LinksMetadata? =
                                                            message1.getLinksMetadata()

                                                        // The trim removes leading and trailing characters
                                                        // up to and including the space character, which
                                                        // covers spaces and control characters such as
                                                        // newlines. Example: "  hi\n" becomes "hi", and a
                                                        // body of only whitespace becomes empty and is not
                                                        // sent.
                                                        val body =
                                                            messageBody?.trim { it <= ' ' } ?: ""
                                                        if (body.isNotEmpty()) {
                                                            // This follows the same new-or-correcting rule as
                                                            // the type-11 branch. A new message keeps whatever
                                                            // type getNewInstanceForOutgoingMessage assigns,
                                                            // which decides whether the spam filter runs below.
                                                            val newMessage = if (conversation.correctingMessage == null) {
                                                                    Message.getNewInstanceForOutgoingMessage(
                                                                        conversation, body,
                                                                        conversation.nextEncryption
                                                                    ).apply {
                                                                        MessageUtils.configurePrivateMessage(
                                                                            this
                                                                        )
                                                                    }
                                                                } else {
                                                                    // The old uuid and server id are recorded before
                                                                    // being replaced, for the same reason as in the
                                                                    // type-11 branch.
                                                                    conversation.correctingMessage.apply {
                                                                        setBody(body)
                                                                        putEdited(
                                                                            uuid,
                                                                            serverMsgId
                                                                        )
                                                                        serverMsgId = null
                                                                        uuid =
                                                                            UUID.randomUUID().toString()
                                                                    }
                                                                }
                                                            if (linksMetadata != null) newMessage.setLinksMetadata(
                                                                linksMetadata
                                                            )

                                                            // Only type-0 messages go through
                                                            // filterSpamTextIfNeeded. For every other type the
                                                            // list is null, so the normal send path is taken.
                                                            val messages: List<String>? =
                                                                if (newMessage.getType() == 0) {
                                                                    xmppConnectionService.filterSpamTextIfNeeded(
                                                                        conversation,
                                                                        newMessage.getBody()
                                                                    )
                                                                } else {
                                                                    null
                                                                }
                                                            // A non-empty filter result is passed to
                                                            // sendFakeMessage in place of a normal send. Both
                                                            // paths then reset status 1 to 0 and persist the
                                                            // conversation.
                                                            if (messages != null && !messages.isEmpty()) {
                                                                xmppConnectionService.sendFakeMessage(
                                                                    newMessage,
                                                                    null,
                                                                    null,
                                                                    messages
                                                                )
                                                                if (conversation.status == 1) {
                                                                    conversation.status =
                                                                        0
                                                                    XmppConnectionService.xmppConnectionServiceRef?.updateConversation(
                                                                        conversation
                                                                    )
                                                                }
                                                            } else {
                                                                XmppConnectionService.xmppConnectionServiceRef?.sendMessage(
                                                                    newMessage
                                                                )
                                                                if (conversation.status == 1) {
                                                                    conversation.status =
                                                                        0
                                                                    XmppConnectionService.xmppConnectionServiceRef?.updateConversation(
                                                                        conversation
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                else -> {}
                                            }
                                        }
                                    }

                                    // Attachments are dispatched only after all messages of this
                                    // conversation have been processed. They go out in the order
                                    // they were collected, and each kind maps to a media file type
                                    // code passed to the service.
                                    if (!attachments.isEmpty()) {
                                        for (attachment in attachments) {
                                            when (attachment.type) {
                                                // Locations go to attachLocationToConversation with
                                                // a callback that does nothing, so their results are
                                                // not reported back to this worker.
                                                Attachment.Type.LOCATION -> XmppConnectionService.xmppConnectionServiceRef?.attachLocationToConversation(
                                                    conversation,
                                                    attachment.uri,
                                                    null,
                                                    null,
                                                    NoOpUiCallback()
                                                )

                                                // Plain images go through sendAttachment, which
                                                // first rewrites the uri to a file uri, and are sent
                                                // with type 50.
                                                Attachment.Type.IMAGE -> sendAttachment(
                                                    attachment,
                                                    50,
                                                    null,
                                                    conversation
                                                )

                                                // GIFs follow the same path as images but with type
                                                // 56.
                                                Attachment.Type.IMAGE_GIF -> sendAttachment(
                                                    attachment,
                                                    56,
                                                    null,
                                                    conversation
                                                )

                                                // Emoji and sticker images share type 57 and pass
                                                // along the attachment's uploaded-file data. Because
                                                // attachImage skips hashing for 57, they carry no
                                                // checksum.
                                                Attachment.Type.IMAGE_EMOJI, Attachment.Type.IMAGE_STICKER -> sendAttachment(
                                                    attachment,
                                                    57,
                                                    attachment.awsUploadedFile,
                                                    conversation
                                                )

                                                // Videos, recordings and audio keep their original
                                                // uri and go through attachFile with types 51, 53
                                                // and 58 respectively.
                                                Attachment.Type.VIDEO -> forwardAttachment(
                                                    attachment,
                                                    51,
                                                    conversation
                                                )

                                                Attachment.Type.RECORDING -> forwardAttachment(
                                                    attachment,
                                                    53,
                                                    conversation
                                                )

                                                Attachment.Type.AUDIO -> forwardAttachment(
                                                    attachment,
                                                    58,
                                                    conversation
                                                )

                                                // Gallery items are routed by mime type. Video
                                                // becomes 51, and an image whose type starts with
                                                // the value MimeTypeUtils returns for "gif" becomes
                                                // 56. Other images become 50 and anything else
                                                // becomes file type 52. An empty or null mime type
                                                // sends nothing.
                                                Attachment.Type.GALLERY -> {
                                                    val mimeType: String? =
                                                        attachment.mime?.let { if (it.isNotEmpty()) it else null }

                                                    if (mimeType != null) {
                                                        if (mimeType.startsWith("video/")) {
                                                            forwardAttachment(
                                                                attachment,
                                                                51,
                                                                conversation
                                                            )
                                                        } else {
                                                            if (mimeType.startsWith("image/")) {
                                                                if (mimeType.startsWith(
                                                                        MimeTypeUtils.getType(
                                                                            "gif"
                                                                        ))
                                                                ) {
                                                                    // Gallery images call attachImage directly with the
                                                                    // attachment's own uri, without the file-uri rewrite
                                                                    // that sendAttachment performs.
                                                                    attachImage(
                                                                        conversation,
                                                                        attachment.getUri(),
                                                                        attachment.mime,
                                                                        attachment.uuid.toString(),
                                                                        56,
                                                                        attachment.getCaption(),
                                                                        attachment.isViewOnceMessage,
                                                                        null
                                                                    )
                                                                } else {
                                                                    attachImage(
                                                                        conversation,
                                                                        attachment.getUri(),
                                                                        attachment.mime,
                                                                        attachment.uuid.toString(),
                                                                        50,
                                                                        attachment.getCaption(),
                                                                        attachment.isViewOnceMessage,
                                                                        null
                                                                    )
                                                                }
                                                            } else {
                                                                forwardAttachment(
                                                                    attachment,
                                                                    52,
                                                                    conversation
                                                                )
                                                            }
                                                        }
                                                    }
                                                }

                                                else -> forwardAttachment(
                                                    attachment,
                                                    52,
                                                    conversation
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }

        // The list is cleared after every target has been processed, even when the service was
        // absent and nothing was sent, so those pending messages are not kept for a later run.
        VelvilixApp.pendingMessages?.clear()
        return Result.success()
    }

    /**
     * Hands an image to the service's attachImageToConversation along with a GifCacheCallback
     * bound to this worker. The checksum is computed from the file path FileUtils resolves for the
     * uri.
     */
    private fun attachImage(
        conversation: Conversation,
        uri: Uri?,
        type: String?,
        uuid: String?,
        mediaFileType: Int,
        caption: String,
        viewOnceMessage: Boolean,
        awsUploadedFile: AwsUploadedFile?,
    ) {
        delegateUriPermissions(uri)
        var checkSum: String? = null
        // Stickers (57) are sent without a checksum
        if (mediaFileType != 57)
            // Any exception during path resolution or hashing leaves the checksum null instead of
            // aborting the forward.
            checkSum = try {
                // FileUtils.getPath receives the service reference even when it is null, and any
                // resulting exception is absorbed by the catch.
                HashUtils.getCheckSumFromFile(file = File(FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, uri)))
            } catch (e: Exception) {
                null
            }

        // Nothing is attached when the service reference is null at this point.
        XmppConnectionService.xmppConnectionServiceRef?.attachImageToConversation(
            conversation,
            uuid,
            type,
            null,
            uri,
            null,
            GifCacheCallback(this@ForwardMessageWorker),
            mediaFileType,
            caption,
            viewOnceMessage,
            awsUploadedFile,
            checkSum
        )
    }

    private fun sendAttachment(
        attachment: Attachment,
        fileType: Int,
        awsUploadedFile: AwsUploadedFile?,
        conversation: Conversation,
    ) {
        val uri: Uri = try {
            val path = FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, attachment.uri)
            val file = File(path)
            Uri.fromFile(file)
        } catch (e: Exception) {
            // If resolving the path or building the file throws, the original uri is used
            // unchanged.
            attachment.uri
        }

        attachImage(
            conversation,
            uri,
            attachment.mime,
            attachment.uuid.toString(),
            fileType,
            attachment.getCaption(),
            attachment.isViewOnceMessage,
            awsUploadedFile
        )
    }

    /**
     * Only acts when the service is not running. It then starts the service with an ACTION_SEND
     * intent that carries the uri and FLAG_GRANT_READ_URI_PERMISSION, so the service is granted
     * read access to that uri.
     */
    private fun delegateUriPermissions(uri: Uri?) {
        if (XmppConnectionService.xmppConnectionServiceRef == null) {
            val intent = Intent(appContext, XmppConnectionService::class.java)
            intent.setAction(Intent.ACTION_SEND)
            intent.setData(uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // startService can throw, for example when the platform refuses a service start from
            // the background. The exception is logged and the forward carries on.
            try {
                appContext.startService(intent)
            } catch (e: Exception) {
                Logger2.e("TAG", "Handled exception delegateUriPermissionsToService", e)
            }
        }
    }

    /**
     * Runs after the property initializers and fills the two vals that have no initializer. The
     * JID list is read once here, before doWork is ever called.
     */
    init {
        this.appContext =applicationContext
        this.forwardedListJids = inputData.getStringArray("forwarded_list_jid") ?: arrayOf()
    }
}
