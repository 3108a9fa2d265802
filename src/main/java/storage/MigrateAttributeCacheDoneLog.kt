package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex alone picks the message.
 */
internal class MigrateAttributeCacheDoneLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Cases 0 and 1 are migration messages; any other value returns the self-handled in-app
        // text.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : migration completed"
            1 -> "Core_MigrationHandler migrateDatabase() : will migrate Database"
            else -> "InApp_8.7.1_ViewBuilder getSelfHandledInApps() : Will try to get self handled inapp"
        }
    }
}
