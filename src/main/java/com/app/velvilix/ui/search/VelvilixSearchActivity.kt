package com.app.velvilix.ui.search

import com.app.velvilix.conversation.main.calling.event.MoveToConversationEventFromVelvilixSearchActivity
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.databinding.ActivityVelvilixSearchBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The search screen started from the main screen: it hosts the search-all tabs and opens the chat
 * a result (or a group joined from it, or the profile popup) leads to.
 */
class VelvilixSearchActivity :
    com.app.velvilix.base.BaseActivity<ActivityVelvilixSearchBinding>(ActivityVelvilixSearchBinding::inflate) {

    override fun initUserInterface() {
    }

    override fun processFingerprintVerification(uri: XmppUri) {
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoveToConversationEvent(event: MoveToConversationEventFromVelvilixSearchActivity) {
        event.conversation?.let { openConversation(it, false) }
    }

    /** Opens the chat of [conversation]; [closeSearch] also closes the search screen. */
    fun openConversation(conversation: Conversation, closeSearch: Boolean) {
        switchToConversation(conversation)
        startActivity(ChatActivity.createIntent(this, conversation))
        if (closeSearch) finish()
    }
}
