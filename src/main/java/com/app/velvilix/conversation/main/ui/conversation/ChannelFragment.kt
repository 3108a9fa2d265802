package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ChatUtils
import app.media.mp4.RecordingMergeManager
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository
import com.app.velvilix.conversation.main.ui.conversation.widget.ArchivedMemberDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.AttachmentViewStubDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.AudioRecordDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.ReplyViewDelegate
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import dagger.Lazy

/**
 * Chat screen of a channel.
 */
class ChannelFragment : Hilt_ChannelFragment() {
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
}
