/*
 * Declares one method that implementers use to act on a MigrationUpdateFragment.
 */
package app.migration.ui;

import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment;

public interface MigrationUpdateListener {
    void injectMigrationUpdateFragment(MigrationUpdateFragment updateFragment);
}
