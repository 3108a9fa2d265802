package com.app.velvilix.ui.apptransfer.migrationUpdate;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface MigrationUpdateFragment_GeneratedInjector {
  /**
   * Injects the members of the {@code MigrationUpdateFragment} instance.
   */
  void injectMigrationUpdateFragment(MigrationUpdateFragment migrationUpdateFragment);
}
