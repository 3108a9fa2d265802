package com.app.velvilix.ui.chat.fragments.messageinfo

import app.call.bridge.ChatUtils
import com.app.velvilix.conversation.main.entities.Message
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Message info screen. The dispatchers, resource helper, preferences, share util and dialog
 * manager live on ChatBaseFragment and XmppFragment.
 */
@AndroidEntryPoint
class MessageInfoFragment : Hilt_MessageInfoFragment() {

    @Inject
    lateinit var chatUtils: ChatUtils

    override fun onBackendConnected() {}

    override fun openForwardListFragment(messages: ArrayList<Message>) {}
}
