/*
 * Routes clicks for two unrelated uses, chosen by kind. One is a call log row, where target is a
 * CallLogHolder and payload its CallMessage. The other is a dialog button, where target is an
 * AlertDialog and payload a PerformDownloadMediaCallback. The casts throw if target or payload do
 * not match the kind.
 */
package app.calllog.item

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.velvilix.databinding.FragmentCallsOverviewBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.ui.conversation.PerformDownloadMediaCallback
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity

class CallLogMultiClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
): View.OnClickListener {

    // kind 0: call log row click; otherwise: dismiss the dialog and run the callback
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // v must be non-null here, and the position is read at click time, not when the
                // listener was built.
                val holder = target as CallLogHolder
                val fragment = holder.fragment
                val view = v!!
                val pos = holder.absoluteAdapterPosition
                val msg = payload as CallMessage
                // In selection mode the row click goes to the fragment's generic item handler.
                if (fragment.viewModel.isSelectionMode) fragment.onItemClick(pos, view)
                else {
                    // Bare JID of the other party: the sender, or the counterpart when the call
                    // was outgoing.
                    var jid = msg.fromJid.asBareJid()
                    if (msg.callDirection == CallMessage.TYPE_OUTGOING) jid = msg.counterpart.asBareJid()
                    // A non-empty groupCallJids marks a group call, which is handed to the
                    // fragment with roomName (empty if null) and the session id; otherwise the
                    // user's profile dialog opens.
                    if (msg.groupCallJids?.isNotEmpty() == true) {
                        val rn = msg.roomName ?: ""
                        val sid = msg.sessionId
                        fragment.onCallLogItemClick(jid, rn, sid)
                    } else {
                        val profileBundle = Bundle().apply { putString("SELECTED_USER_JID_KEY", jid.toString()) }
                        profileBundle.putSerializable("CALLING_ACTIVITY", ProfileDialogActivity.CallingActivityType.MAIN_ACTIVITY)
                        (fragment.viewDataBinding as FragmentCallsOverviewBinding?)?.coordinatorLayout?.let {
                            Navigation.findNavController(it).navigate(R.id.user_profile_dialog, profileBundle, null, null)
                        }
                    }
                }
            }
            else -> {
                // The dialog is dismissed before the callback is invoked.
                val dlg = target as AlertDialog
                dlg.dismiss()
                (payload as PerformDownloadMediaCallback).invoke()
            }
        }
    }
}
