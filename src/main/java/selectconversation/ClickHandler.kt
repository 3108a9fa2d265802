/*
 * Dispatches clicks by an integer type code. Type 0 treats the target as
 * SelectConversationFragment and shows a confirmation dialog whose text depends on the account
 * token. Any other type treats the target as MainLockActivity and navigates back. The target is
 * cast without a check, so the type must match the object passed in.
 */
package selectconversation

import android.view.View
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity

/**
 * A target that does not match type fails with ClassCastException at click time, not at
 * construction.
 */
class ClickHandler(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as SelectConversationFragment
                // A non-empty account token means this device holds data to transfer, so
                // confirming hands off to MigrationConfirmListener.
                if (SecureSettings(fragment.requireContext()).token.length > 0) {
                    // Only this dialog has a listener, so only this branch continues after
                    // confirmation; neither dialog has a negative button.
                    fragment.dialogManager.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.dialog_title_confirm),
                        fragment.getString(R.string.dialog_message_pending_migration),
                        negativeButtonText = null,
                        listener = SelectConversationFragment.MigrationConfirmListener(fragment),
                        isCancelable = true
                    )
                } else {
                    // With an empty token the dialog is informational: it has no listener and can
                    // be dismissed.
                    fragment.dialogManager.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.dialog_title_confirm),
                        fragment.getString(R.string.you_have_no_data_on_old_device_to_transfer),
                        negativeButtonText = null,
                        listener = null,
                        isCancelable = true
                    )
                }
            }
            else -> {
                val activity = target as MainLockActivity
                // A null navController throws UninitializedPropertyAccessException rather than
                // skipping the pop.
                val navController = activity.navController
                    ?: throw UninitializedPropertyAccessException("lateinit property navController has not been initialized")
                navController.popBackStack()
            }
        }
    }
}
