/*
 * Two screens share one callback class. Type 0 treats target as ProfileSettingsFragment and sets
 * its upload state to (false, true), the same call made when an upload starts. Any other type
 * treats target as BroadcastInfoFragment and asks for confirmation before clearing the broadcast
 * history. The argument p1 is ignored, and target must be the class its type expects, or the cast
 * throws ClassCastException.
 */
package app.profile.image

import androidx.fragment.app.Fragment
import broadcastinfo.ClearHistoryDialogListener
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment

/**
 * Callback shared by the profile settings and broadcast info screens; [type] selects the handler.
 */
class ProfileSettingsClickHandler(
    private val type: Int,
    private val target: Fragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                (target as ProfileSettingsFragment).updateUploadState(false, true)
            }
            else -> {
                with(target as BroadcastInfoFragment) {
                    val item = conversation
                    // The dialog opens only while the fragment is attached. Both buttons go to
                    // ClearHistoryDialogListener with the current conversation, which must be
                    // non-null at this point.
                    activity?.let { activity ->
                        dialogManager.showDialog(
                            activity,
                            activity.getString(R.string.confirm),
                            activity.getString(R.string.message_clear_history_broadcast),
                            activity.getString(R.string.clear_history),
                            activity.getString(R.string.cancel),
                            ClearHistoryDialogListener(this, activity, item!!)
                        )
                    }
                }
            }
        }
    }
}
