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
import com.app.velvilix.conversation.main.ui.conversation.ResendMessageWork
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.schedulemessage.utils.DateTimePickerManager
import com.app.velvilix.databinding.FragmentScheduledMessagesBinding
import dagger.Lazy
import kotlinx.coroutines.launch

/**
 * Chat screen listing the messages scheduled in a conversation.
 */
class ScheduledMessagesFragment : Hilt_ScheduledMessagesFragment() {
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

    override fun onBackendConnected() {}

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
        lifecycleScope.launch(ioDispatcher) { ResendMessageWork(selectedMessage).run() }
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
}
