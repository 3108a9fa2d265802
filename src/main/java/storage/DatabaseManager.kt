package storage

/**
 * The database of one SDK instance; module handlers get the old and the new one when an instance's
 * data moves to another (see RttModule.onDatabaseMigration, CardHandler.onDatabaseMigration).
 */
interface DatabaseManager
