/*
 * When refresh is set, first stops the fragment's import and export services. It then navigates
 * along the finished action once the fragment is resumed.
 */
package app.migration.ui

import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import app.media5.navigateIfDestinationExists
import com.app.velvilix.R
import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment

class MigrationUpdateCoroutine(private val refresh: Boolean, private val fragment: MigrationUpdateFragment) {
    suspend operator fun invoke() {
        if (refresh) {
            fragment.stopImportExportServices()
        }
        // withResumed suspends until the lifecycle is RESUMED, so navigation never runs while the
        // fragment is paused.
        fragment.lifecycle.withResumed {
            fragment.findNavController().navigateIfDestinationExists(R.id.action_migration_update_finished, null)
        }
    }
}
