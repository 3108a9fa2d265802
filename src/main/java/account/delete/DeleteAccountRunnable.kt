/*
 * Completes account deletion on the client by closing any loading dialog, notifying the
 * unread-conversation helper, ending the current activity and restarting at registration.
 */
package account.delete

import android.content.Intent
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment

class DeleteAccountRunnable(val fragment: DeleteMyAccountFragment) : Runnable {

    override fun run() {
        if (fragment.loadingDialogHolder?.dialog != null) fragment.loadingDialogHolder?.dialog?.dismiss()
        fragment.unReadConversationHelper.onAccountDelete()

        fragment.activity?.finish()
        val intent = Intent(fragment.requireContext(), RegistrationActivity::class.java)
        // Clearing the task keeps Back from returning to screens of the deleted account.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        fragment.startActivity(intent)
    }
}
