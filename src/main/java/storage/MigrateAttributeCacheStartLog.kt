package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is accepted but not stored; only caseIndex affects the output.
 */
internal class MigrateAttributeCacheStartLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Values 0 and 1 pick the migration texts; anything else gives the in-app prefix.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : will migrate data"
            1 -> "Core_MigrationHandler migrate() : migration completed"
            else -> "InApp_8.7.1_ViewBuilder getSelfHandledInApp() : "
        }
    }
}
