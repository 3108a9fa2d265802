package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex picks one of four messages.
 */
internal class MigrateDataPointsDoneLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // 0 to 2 are explicit; 3 and any out-of-range value give syncStatsIfRequired.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateDataPointsTable() : migration completed"
            1 -> "PushBase_8.3.2_PushHelper handleNotificationCancelled() : "
            2 -> "InApp_8.7.1_ViewBuilder showGeneralInApp() : Will try to show general inapp"
            else -> "CardsCore_2.3.2_CardController syncStatsIfRequired() : "
        }
    }
}
