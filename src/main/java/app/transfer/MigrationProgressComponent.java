/*
 * Interface that MigrationProgressInjector casts the generated component to, so it can inject a
 * MigrationProgressActivity.
 */
package app.transfer;

import com.app.velvilix.ui.apptransfer.MigrationProgressActivity;

public interface MigrationProgressComponent {
    void injectMigrationProgressActivity(MigrationProgressActivity migrationProgressActivity);
}
