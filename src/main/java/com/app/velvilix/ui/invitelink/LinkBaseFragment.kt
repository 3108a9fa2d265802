/*
 * Base for invite-link screens. resetLink sends an IQ asking the server for a new group or channel
 * link. onGroupLinkUpdate is an EventBus subscriber that stores the link from a GroupLinkReset
 * event on the current conversation and passes it to the subclass through updateInviteLink. It
 * only runs while the subclass is registered with EventBus, as InviteByLinkFragment is.
 */
package com.app.velvilix.ui.invitelink

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import invitelink.GroupLinkResetListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LinkBaseFragment<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseFragment<VB>(inflate) {
    abstract fun updateInviteLink(s: String?)

    /**
     * When no conversation matches the id, a null jid and a null account are passed on; the
     * server's reply is handled by GroupLinkResetListener built around this fragment.
     */
    fun resetLink(conversationId: String?, fromChannel: Boolean) {
        val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(
            conversationId
        )
        val packet: IqPacket = if (fromChannel) {
            getService().mIqGenerator.resetChannelLink(conversation?.jid)
        } else {
            getService().mIqGenerator.resetGroupLink(conversation?.jid)
        }
        getService().sendIqPacket(
            conversation?.account,
            packet,
            GroupLinkResetListener(fromChannel, this)
        )
    }


    /**
     * A null event is ignored. The link is written to the "group_link" attribute and then read
     * back, so updateInviteLink gets the stored value; with no current conversation nothing is
     * stored and null is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupLinkUpdate(groupLinkReset: GroupLinkReset?) {
        groupLinkReset?.let {
            VelvilixApp.getInstance().currentConversation?.setAttribute("group_link", it.link)
            lifecycleScope.launch(mainDispatcher) {
                val link = VelvilixApp.getInstance().currentConversation?.getAttribute("group_link")
                updateInviteLink(link)
            }
        }
    }
}
