package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex chooses between two messages.
 */
internal class MigrateBatchDataLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 gives the migrateBatchDataTable prefix; any other value gives onAppOpen.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateBatchDataTable() : "
            else -> "CardsCore_2.3.2_CardController onAppOpen() : "
        }
    }
}
