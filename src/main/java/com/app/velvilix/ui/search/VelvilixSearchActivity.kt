package com.app.velvilix.ui.search

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.search.SearchViewModel
import app.call.bridge.HuaweiPushViewModel
import app.velvilix.voicenote.GroupInfoFetcher
import app.velvilix.voicenote.GroupLinkFetcher
import com.app.velvilix.conversation.main.calling.event.MoveToConversationEventFromVelvilixSearchActivity
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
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
    Hilt_VelvilixSearchActivity<ActivityVelvilixSearchBinding>(ActivityVelvilixSearchBinding::inflate),
    GroupInfoFetcher {

    private val joinViaLinkViewModel: HuaweiPushViewModel by viewModels()
    private val groupLinkFetcher = GroupLinkFetcher()

    /** The search-all results share it (activityViewModels) and search for its query. */
    private val searchViewModel: SearchViewModel by viewModels()

    override fun initUserInterface() {
        viewDataBinding.searchField.doAfterTextChanged { searchViewModel.query.value = it?.toString() }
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

    /** Looks up a group or channel (a channel result of the search opens by its jid). */
    override fun fetchGroupInfo(inviteLink: String, action: String, isRef: Boolean, listener: OnIqPacketReceived?) {
        if (groupLinkFetcher.activity == null) groupLinkFetcher.attach(joinViaLinkViewModel, this)
        groupLinkFetcher.fetchGroupInfo(inviteLink, action, isRef, listener)
    }
}
