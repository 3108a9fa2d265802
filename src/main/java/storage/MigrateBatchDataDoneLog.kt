package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex chooses between two messages.
 */
internal class MigrateBatchDataDoneLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 reports batch migration done; any other value gives the onAppBackground prefix.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateBatchDataTable() : migration completed"
            else -> "CardsCore_2.3.2_CardController onAppBackground() : "
        }
    }
}
