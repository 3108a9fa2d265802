package com.app.velvilix.ui.chat.fragments.messageinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.bridge.ChatUtils
import app.call.bridge.ChatUtils2
import app.conversation.messageitems.MessageItemBuilder
import app.messageinfo.MessageInfoItem
import app.messageinfo.ui.MessageInfoAdapter
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Message info screen: the message the chat's info action picked (the app's current message, currentChatId) and
 * when it was read and delivered, in MessageItemBuilder's sections shown by MessageInfoAdapter. The dispatchers,
 * resource helper, preferences, share util and dialog manager live on ChatBaseFragment and XmppFragment.
 */
@AndroidEntryPoint
class MessageInfoFragment : Hilt_MessageInfoFragment() {

    @Inject
    lateinit var chatUtils: ChatUtils

    override fun onBackendConnected() {}

    override fun openForwardListFragment(messages: ArrayList<Message>) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.top_toolbar).apply {
            title = getString(R.string.reaction_menu_message_info)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
        val uuid = VelvilixApp.instance.currentChatId ?: return
        val message = chatActivity?.chatViewModel?.conversation?.findMessageWithUuidOrRemoteId(uuid)
            ?: MessageDataBaseManager.getMessageByUuidOrRemoteId(uuid) ?: return
        view.findViewById<TextView>(R.id.message_info_text).text = message.body
        val items = ArrayList<MessageInfoItem>()
        MessageItemBuilder.addSection(getString(R.string.message_info_read), MessageInfoItem.Status.SENT_DISPLAYED, items, timeRow(message.timeSeen))
        MessageItemBuilder.addSection(getString(R.string.message_info_delivered), MessageInfoItem.Status.SENT_DELIVERED, items, timeRow(message.timeDelivered))
        view.findViewById<RecyclerView>(R.id.message_info_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MessageInfoAdapter(object : OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {}
                override fun onItemLongClick(position: Int, view: View?) {}
            }).apply { setItems(items) }
        }
    }

    /** The time row of a section: the date and time [time] happened (shown as the info screen shows times), none while it has not. */
    private fun timeRow(time: Long): ArrayList<MessageInfoItem> = if (time == 0L) ArrayList() else arrayListOf(
        MessageInfoItem(2).apply {
            expanded = true
            detail = UIHelper.getReadableTimeForMessageInfo(context, ChatUtils2.adjustTimeWithDelta(time, true))
        }
    )
}
