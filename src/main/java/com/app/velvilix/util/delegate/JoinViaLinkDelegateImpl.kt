/*
 * Connects a join-via-link view model to an activity. attach stores both, registers this object
 * for lifecycle events and starts observing the view model on the activity's lifecycle scope, with
 * this object passed in as the delegate. fetchGroupInfo builds a channel or group lookup query and
 * sends it off the main thread, handing the reply to a GroupLinkIqHandler bound to the view model.
 * After onDestroy drops the references, fetchGroupInfo sends nothing. showMessageDialog shows a
 * message through the dialog manager of the supported activity types.
 */
package com.app.velvilix.util.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import com.app.velvilix.util.JoinViaLinkViewModel
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.call.bridge.DialogManager
import pe.GroupLinkIqHandler
import te.JoinViaLinkDelegate
import te.observeJoinViaLink

class JoinViaLinkDelegateImpl : JoinViaLinkDelegate, DefaultLifecycleObserver {

    private var viewModel: JoinViaLinkViewModel? = null
    private var activity: FragmentActivity? = null

    /**
     * Must run before fetchGroupInfo, because until then viewModel is null and requests are
     * skipped.
     */
    fun attach(viewModel: JoinViaLinkViewModel, activity: FragmentActivity) {
        this.viewModel = viewModel
        this.activity = activity
        activity.lifecycle.addObserver(this)

        // Launch the suspend extension on the lifecycle scope
        activity.lifecycleScope.launch {
            viewModel.observeJoinViaLink(this@JoinViaLinkDelegateImpl, activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity?.lifecycle?.removeObserver(this)
        activity = null
        viewModel = null
    }

    override fun fetchGroupInfo(groupId: String, getDetailByLinkOrJid: String, isChat: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // The view model is read inside the coroutine, so a destroy that happens before the
            // coroutine runs makes the request a no-op.
            viewModel?.let {
                // In chat mode the query type is chosen by the exact string get_detail_by_jid, and
                // any other value is treated as a link lookup. Group mode always uses the group
                // link query.
                val iqPacket = if (isChat) {
                    if (getDetailByLinkOrJid == "get_detail_by_jid") {
                        getService().mIqGenerator.fetchChannelJidDetails(groupId)
                    } else {
                        getService().mIqGenerator.fetchChannelLinkDetails(groupId)
                    }
                } else {
                    getService().mIqGenerator.fetchGroupLinkDetails(groupId)
                }

                getService().sendIqPacket(
                    AccountUtils.getAccount(),
                    iqPacket,
                    GroupLinkIqHandler(
                        it,
                        groupId,
                        isChat
                    )
                )
            }
        }
    }

    companion object {
        fun showMessageDialog(impl: JoinViaLinkDelegateImpl, activity: FragmentActivity, messageResId: Int) {
            // Any activity other than the five listed gives null, and then no dialog is shown.
            val dialogManager: DialogManager? = when (activity) {
                is MainActivity -> activity.dialogManager
                is ChatActivity -> activity.dialogManager
                is IndependentActivity -> activity.dialogManager
                is NewContactDetailsActivity -> activity.dialogManager
                is VelvilixSearchActivity -> activity.dialogManager
                else -> null
            }

            dialogManager?.showDialog(
                activity,
                "",
                activity.getString(messageResId),
                activity.getString(R.string.ok),
                null,
                true
            )
        }
    }
}
