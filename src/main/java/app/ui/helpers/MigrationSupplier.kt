package app.ui.helpers

import android.content.Intent
import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment
import com.app.velvilix.ui.registration.activity.RegistrationActivity

/**
 * Runs when the logout started by the migration screen has finished (kind 1): opens the
 * registration screen in a new task and closes the migration screen.
 */
class MigrationSupplier(
    private val fragment: MigrationUpdateFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            val intent = Intent(activity, RegistrationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
