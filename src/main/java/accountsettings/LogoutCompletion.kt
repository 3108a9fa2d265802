package accountsettings

import android.content.Intent
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment

/**
 * Runs once logout from the account settings has cleared the session: the settings screen is
 * closed and registration starts in a new task, as after deleting the account.
 */
class LogoutCompletion(private val fragment: AccountSettingsFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        val intent = Intent(activity, RegistrationActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
