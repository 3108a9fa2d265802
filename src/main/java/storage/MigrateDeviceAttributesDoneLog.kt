package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * As with the start log, the arity constructor fixes caseIndex at 3 and therefore the deleteCard
 * text.
 */
internal class MigrateDeviceAttributesDoneLog : Lambda<String>, Function0<String> {
    private val caseIndex: Int

    // Always selects the last message; the argument is only the lambda's arity.
    constructor(arity: Int) : super(arity) {
        caseIndex = 3
    }

    constructor(self: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
    }

    override fun invoke(): String {
        // Values outside 0 to 2 all give the deleteCard prefix.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : migration completed"
            1 -> "PushBase_8.3.2_PushHelper navigateToSettings() : "
            2 -> "InApp_8.7.1_ViewBuilder showGeneralInApp() : "
            else -> "CardsCore_2.3.2_CardHelperInternal deleteCard() : "
        }
    }
}
