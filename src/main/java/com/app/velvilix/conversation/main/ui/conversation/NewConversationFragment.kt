package com.app.velvilix.conversation.main.ui.conversation

import android.app.Activity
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

/**
 * Chat screen of a one-to-one or group conversation.
 */
open class NewConversationFragment : Hilt_NewConversationFragment() {
    lateinit var linksUtils: Lazy<LinksUtils>

    lateinit var chatUtils: ChatUtils

    lateinit var recordingMergeManager: Lazy<RecordingMergeManager>

    lateinit var replayViewDelegate: ReplyViewDelegate

    lateinit var archivedMemberDelegate: ArchivedMemberDelegate

    lateinit var attachmentViewDelegate: AttachmentViewStubDelegate

    lateinit var audioRecordDelegate: AudioRecordDelegate

    lateinit var mediaAttachmentDelegate: MediaAttachmentDelegate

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
