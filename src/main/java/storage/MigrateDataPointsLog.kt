package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * self is not stored; caseIndex picks one of three messages.
 */
internal class MigrateDataPointsLog(
    self: Any?,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // 0 and 1 are explicit; any other value gives the isImageExist prefix.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateDataPointsTable() : "
            1 -> "PushBase_8.3.2_PushHelper logNotificationClick() : Will process notification click"
            else -> "RichPush_5.1.2_ImageManager isImageExist() : "
        }
    }
}
