package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex chooses between two messages.
 */
internal class MigrateBatchDataStartLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 gives the batch-data migration start; any other value gives the SDK-disabled
        // text.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateBatchDataTable() : will migrate data"
            else -> "CardsCore_2.3.2_CardController onAppBackground() : SDK disabled."
        }
    }
}
