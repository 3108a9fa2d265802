package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The arity constructor fixes caseIndex at 3; the two-argument one takes any index and ignores
 * self.
 */
internal class MigrateDeviceAttributesLog : Lambda<String>, Function0<String> {
    private val caseIndex: Int

    // Always selects the last message; the argument is only the lambda's arity.
    constructor(arity: Int) : super(arity) {
        caseIndex = 3
    }

    constructor(self: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
    }

    override fun invoke(): String {
        // Index 3, or any value outside 0 to 2, returns the getCardCategories prefix.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : "
            1 -> "PushBase_8.3.2_PushHelper requestNotificationPermission() : requesting push permission if needed"
            2 -> "InApp_8.7.1_ViewBuilder showGeneralInApp() : Campaign payload empty"
            else -> "CardsCore_2.3.2_CardHelperInternal getCardCategories() : "
        }
    }
}
