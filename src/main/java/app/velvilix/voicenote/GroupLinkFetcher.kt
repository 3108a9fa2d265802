/*
 * Fetches details of a group or channel from an invite link or jid, and shows related dialogs on
 * the host screen. attach must run first. It stores the view model and the screen, observes the
 * screen's lifecycle and starts a collector tied to it. fetchGroupInfo then builds a query packet
 * off the main thread. It sends the packet with a dispatcher that routes the reply to the callback
 * and the view model. onDestroy clears both stored references, so later fetches send nothing.
 */
package app.velvilix.voicenote

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.call.bridge.HuaweiPushViewModel
import app.call.bridge.IqPacketDispatcher
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.ignoreStringCompanion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Instrumented
class GroupLinkFetcher : GroupInfoFetcher, DefaultLifecycleObserver {
    private var viewModel: HuaweiPushViewModel? = null
    var activity: FragmentActivity? = null

    companion object {
        @JvmStatic
        fun showDialog(fetcher: GroupLinkFetcher, activity: FragmentActivity, message: String) {
        // Only these five screen types own a dialog manager; on any other screen no dialog
        // appears.
        val dialogManager = when (activity) {
            is MainActivity -> activity.dialogManager
            is ChatActivity -> activity.dialogManager
            is IndependentActivity -> activity.dialogManager
            is NewContactDetailsActivity -> activity.dialogManager
            is VelvilixSearchActivity -> activity.dialogManager
            else -> null
        }
        if (dialogManager != null) {
            String.ignoreStringCompanion()
            // The dialog has an empty title, the given message and a button label from a string
            // resource, and the user may dismiss it.
            dialogManager.show(
                activity, "", message,
                activity.getString(2132085010), isCancelable = true
            )
        }
    }
    }

    fun attach(joinViaLinkViewModel: HuaweiPushViewModel, activity: FragmentActivity?) {
        this.activity = activity
        this.viewModel = joinViaLinkViewModel
        activity?.lifecycle?.addObserver(this)

        // lifecycleScope cancels the collector when the screen is destroyed; with a null screen
        // nothing is observed or collected.
        activity?.lifecycleScope?.launch {
            GroupInviteCollector(joinViaLinkViewModel, this@GroupLinkFetcher, activity).collect()
        }
    }

    override fun fetchGroupInfo(
        groupId: String,
        getDetailByLinkOrJid: String,
        isChannel: Boolean,
        received: OnIqPacketReceived?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The view model is read when the coroutine runs, so a fetch racing onDestroy may find
            // it null and send nothing.
            viewModel?.let { vm ->
                // Channels are looked up by JID or by link, groups only by link.
                val packet = if (isChannel) {
                    // Any value other than this exact string selects the link lookup for a
                    // channel.
                    if (getDetailByLinkOrJid == "get_detail_by_jid")
                        getService().mIqGenerator.fetchChannelJidDetails(groupId)
                    else
                        getService().mIqGenerator.fetchChannelLinkDetails(groupId)
                } else {
                    getService().mIqGenerator.fetchGroupLinkDetails(groupId)
                }
                getService().sendIqPacket(
                    AccountUtils.getAccountOrNull(), packet,
                    IqPacketDispatcher(received, vm, isChannel, groupId)
                )
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity?.lifecycle?.removeObserver(this)
        activity = null
        viewModel = null
    }
}
