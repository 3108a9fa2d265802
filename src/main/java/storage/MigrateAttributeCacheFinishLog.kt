package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex alone selects one of two messages.
 */
internal class MigrateAttributeCacheFinishLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 gives the cache-table prefix; any other value reports migrateDatabase completion.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : "
            else -> "Core_MigrationHandler migrateDatabase() : Database migration completed"
        }
    }
}
