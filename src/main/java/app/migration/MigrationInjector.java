/*
 * Injection entry point that fills in a DataMigrationService's dependencies.
 */
package app.migration;

import com.app.velvilix.ui.main.datamigration.DataMigrationService;

public interface MigrationInjector {
    void injectService(DataMigrationService service);
}
