package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Two constructors; the one taking arity fixes caseIndex at 3, the other takes an explicit index
 * with arity 0.
 */
internal class MigrateDeviceAttributesStartLog : Lambda<String>, Function0<String> {
    private val caseIndex: Int

    // Always selects the last message; the argument is only the lambda's arity.
    constructor(arity: Int) : super(arity) {
        caseIndex = 3
    }

    constructor(self: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
    }

    override fun invoke(): String {
        // Index 3, or any value outside 0 to 2, falls to the deleteCard message.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : will migrate data"
            1 -> "PushBase_8.3.2_PushHelper navigateToNotificationSettings(): "
            2 -> "InApp_8.7.1_ViewBuilder showGeneralInApp() : Delayed campaign, scheduling campaign"
            else -> "CardsCore_2.3.2_CardHelperInternal deleteCard() : "
        }
    }
}
