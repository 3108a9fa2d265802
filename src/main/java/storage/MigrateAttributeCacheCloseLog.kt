package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; four messages are selectable through caseIndex.
 */
internal class MigrateAttributeCacheCloseLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // 0 to 2 map to explicit texts; 3 and any out-of-range value give the CardController text.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : Closing cursor"
            1 -> "Core_MigrationHandler migrateDatabase():"
            2 -> "InApp_8.7.1_ViewBuilder getSelfHandledInApps() : "
            else -> "CardsCore_2.3.2_CardController initialise() : Initialising Controller for instance"
        }
    }
}
