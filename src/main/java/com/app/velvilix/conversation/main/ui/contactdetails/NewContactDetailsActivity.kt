package com.app.velvilix.conversation.main.ui.contactdetails

import android.view.View
import androidx.activity.viewModels
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.databinding.ActivityNewContactDetailsBinding
import com.app.velvilix.ui.chat.activity.ChatActivity

/**
 * Details of the open chat (the app's current conversation): its name in the toolbar and the
 * media shared in it; the links and documents tabs and the dialogs of the screen ask it whether
 * the history was cleared while it is open.
 */
class NewContactDetailsActivity :
    Hilt_NewContactDetailsActivity<ActivityNewContactDetailsBinding>(ActivityNewContactDetailsBinding::inflate),
    ClearChatListener {

    val viewModel: ContactDetailsViewModel by viewModels()

    private var chatHistoryCleared = false

    override fun initUserInterface() {
        val conversation = VelvilixApp.getInstance().currentConversation
        if (conversation == null) {
            finish()
            return
        }
        viewModel.setConversation(conversation)
        viewDataBinding.toolbar.title = conversation.name
        viewDataBinding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun processFingerprintVerification(uri: XmppUri) {
    }

    override fun onClearChComplete() {
        chatHistoryCleared = true
    }

    /** True once the chat's history was cleared while this screen is open. */
    fun checkClearChatHistory(): Boolean = chatHistoryCleared

    /** Mutes the chat for the number of days at [pos] of [durationsInDays]. */
    fun onMuteDurationSelected(durationsInDays: IntArray, pos: Int) {
        val days = durationsInDays.getOrNull(pos) ?: return
        val till = System.currentTimeMillis() + days * DAY_MILLIS
        viewModel.updateMuteWithValues(viewModel.getConversation(), pos, till)
    }

    /** Opens the chat screen on [conversation] and closes the details. */
    fun openChatActivity(conversation: Conversation) {
        switchToConversation(conversation)
        startActivity(ChatActivity.createIntent(this, conversation))
        finish()
    }

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        /** The contact row goes back to the chat with that contact. */
        @JvmStatic
        fun onContactViewClicked(activity: NewContactDetailsActivity, view: View): Any {
            activity.viewModel.getConversation()?.let { activity.openChatActivity(it) }
            return Unit
        }
    }
}
