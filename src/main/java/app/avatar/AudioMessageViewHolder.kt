/*
 * Binds a message into an audio list row: the sender name and "you" label, the sent time, an icon
 * chosen from the message type and file extension, a seekbar sized to the audio runtime, and a
 * play button whose listener depends on the shared audio player's state. The player is read from
 * VelvilixApp's audioPlayer, and a row counts as the current one only when its uuid matches the
 * player's message. Before it installs a listener, the holder stores the message in the button's
 * ConstraintLayout parent tag. StartPlaybackClickListener, ActionClickListener and
 * ResumeClickListener read that tag back on click and pass it, with the parent, to this holder's
 * event handler. Rows that are playing or paused also send a status-update event during binding
 * itself.
 */
package app.avatar

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.avatar.ui.AvatarBinder
import app.contactlist.holders.BaseItemHolder
import app.search2.SearchAllEventHandler
import app.ui.binding.AudioMessageItemBinding
import app.call.bridge.ChatUtils2.formatDuration
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.StringResources
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.util.views.avatarview.view.AvatarView
import java.io.File

class AudioMessageViewHolder<T : Any>(
    val event: SearchAllEventHandler,
    private val binding: AudioMessageItemBinding,
    itemClick: (Any) -> Unit
) : BaseItemHolder<T>(itemClick, binding.root) {

    /**
     * Being lazy, it is created on first access, which happens only in the IDLE branch below.
     */
    private val avatarView: AvatarView by lazy(AvatarViewProvider(this))

    override fun bindItem(item: T): Unit = with(binding) {
        super.bindItem(item)
        // This cast throws if the item is not a Message, and it lets the rest of the method use
        // Message members.
        item as Message
        // A null conversation yields false here, so the row is treated as a one-to-one chat.
        val isGroup = item.conversation?.mode == Conversation.MODE_MULTI
        // This is null when the service reference is unset, and the name text then falls back to
        // an empty string.
        val senderName = XmppConnectionService.xmppConnectionServiceRef?.getConversationUuidName(
            item
                .conversationUuid
        )
        val displayName = UIHelper.getMessageDisplayName(item)
        val isRec = item.isMessageConsiderAsReceivedMessage()
        // With no positive runtime the duration is left alone here; the final else branch then
        // shows the file size instead.
        if (item.fileParams.runtime > 0) {
            durationText.text = formatDuration(item.fileParams.runtime)
        }
        timeText.apply {
            text = UIHelper.customTimeForChat(context, item.timeSent)
        }

        nameText.apply {
            if (isGroup) {
                text = senderName ?: ""
                statusText.apply {
                    // In groups the label is always shown: "displayName:" for received messages,
                    // the "you" string for sent ones.
                    val status =
                        if (isRec) "$displayName:" else StringResources.getResourceString(R.string.text_you)
                    text = status
                    showView()
                }
            } else {
                text = EmojiWrapper.transform(
                    senderName ?: ""
                )

                // In one-to-one chats the label appears only on sent messages.
                if (!isRec) {
                    statusText.text = root.context.getString(R.string.text_you)
                    statusText.showView()
                } else {
                    statusText.hideView()
                }
            }
        }

        val filePath = item.body

        // With a null or empty body, neither the avatar image nor the duration icon is set during
        // this bind.
        if (filePath != null && filePath.isNotEmpty()) {
            item.type.run {
                when (this) {
                    53 -> {

                            // For type 53, a .m4a file gets the sender avatar and mic icon, and
                            // any other extension gets the generic player and unknown icons.
                            if (filePath.endsWith(".m4a")) {
                                // The avatar is bound only when the chat is one-to-one or some
                                // counterpart is known; otherwise both views are left untouched.
                                if ((item.conversation.mode == Conversation.MODE_SINGLE) ||
                                    item.counterpart != null ||
                                    item.trueCounterpart != null ||
                                    item.counterparts?.isNotEmpty() == true
                                ) {
                                    AvatarBinder.bindAvatar(avatarImage, item, false)
                                    durationText.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_mic_filled_24_wv,
                                        0,
                                        0,
                                        0
                                    )
                                }
                            } else {
                                avatarImage.setImageResource(R.drawable.ic_audioplayer_24_wv)
                                durationText.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_unknow_24_wv,
                                    0,
                                    0,
                                    0
                                )
                            }
                    }

                    // Type 58 always gets the generic player image and unknown icon, and any other
                    // type sets neither.
                    58 -> {
                        avatarImage.setImageResource(R.drawable.ic_audioplayer_24_wv)
                        durationText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_unknow_24_wv,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
        }

        with(itemView.findViewById<PlayerVisualizerSeekbar>(R.id.seekbar)) {
            val length = item.fileParams.runtime
            if (length > 0) {
                // Max, progress and visualizer are refreshed only when the runtime differs from
                // the current max. For example, with runtime 30000 and max 100 all three are set,
                // but with max already 30000 nothing changes.
                length.takeIf { it != max }?.let {
                    max = it
                    // Progress resumes from the player's position only when this message is the
                    // one loaded in the player; otherwise it starts at 0.
                    progress = if (item.getUuid() == VelvilixApp.getInstance().audioPlayer.getMessage()?.uuid) {
                        VelvilixApp.getInstance().audioPlayer.getCurrentPosition()
                    } else {
                        0
                    }
                    item.relativeFilePath?.let { path ->
                        updateVisualizer(File(path))
                    }
                }
            } else {
                loadDefaultVisualizer()
            }
        }
        if (item.fileParams.runtime > 0) {
            // The uuid match ignores case; with no loaded message the comparison fails and the row
            // is IDLE.
            val playbackState =
                if (VelvilixApp.getInstance().audioPlayer.getMessage()?.uuid.equals(
                        item.getUuid(),
                        true
                    )
                ) {
                    VelvilixApp.getInstance().audioPlayer.getMessage()?.playbackState
                } else {
                    PlaybackState.IDLE
                }
            // Any other state, including null, leaves the button's listener and selection as they
            // were.
            when (playbackState) {
                PlaybackState.IDLE -> {
                    with(itemView.findViewById<AppCompatImageButton>(R.id.playActionButton)) {
                        (parent as ConstraintLayout).tag = item
                        setOnClickListener(
                            StartPlaybackClickListener(
                                this@AudioMessageViewHolder
                            )
                        )
                        // This first use instantiates the lazy avatarView.
                        avatarView.setVisibilities(false, true)
                        itemView.findViewById<AppCompatTextView>(R.id.durationText).apply {
                            visibility = View.VISIBLE
                            text = formatDuration(item.fileParams.runtime)
                        }
                    }
                }

                PlaybackState.PLAYING -> {
                    with(itemView.findViewById<AppCompatImageButton>(R.id.playActionButton)) {
                        (parent as ConstraintLayout).tag = item
                        // Mode 0 makes ActionClickListener send a start-playback event for this
                        // tagged message.
                        setOnClickListener(ActionClickListener(this@AudioMessageViewHolder, 0))
                        // Selected marks the button as playing, and PAUSED clears it.
                        isSelected = true

                        // This reads back the item just stored, so taggedMessage is non-null here.
                        val taggedMessage = (parent as ConstraintLayout).tag as? Message
                        event.invoke(
                            Events.AudioMessageStatusUpdate(
                                PlaybackState.PLAYING,
                                taggedMessage,
                                parent as ConstraintLayout
                            )
                        )
                    }
                }

                PlaybackState.PAUSED -> {
                    with(itemView.findViewById<AppCompatImageButton>(R.id.playActionButton)) {
                        (parent as ConstraintLayout).tag = item
                        setOnClickListener(ResumeClickListener(this@AudioMessageViewHolder, 0))
                        isSelected = false

                        val taggedMessage = (parent as ConstraintLayout).tag as? Message
                        event.invoke(
                            Events.AudioMessageStatusUpdate(
                                PlaybackState.PAUSED,
                                taggedMessage,
                                parent as ConstraintLayout
                            )
                        )
                    }
                }

                else -> {}
            }
        } else {
            // Without a runtime, the field shows a readable file size when the size is positive
            // and is hidden otherwise.
            itemView.findViewById<TextView>(R.id.durationText).apply {
                if (item.fileParams.size > 0) {
                    this?.showView()
                    text = item.fileParams.readableFileSize()
                } else {
                    this.hideView()
                }
            }
        }
    }
}
