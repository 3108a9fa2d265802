package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The arity constructor fixes caseIndex at 3; the two-argument constructor ignores self and uses
 * arity 0.
 */
internal class MigrateKeyStoreLog : Lambda<String>, Function0<String> {
    private val caseIndex: Int

    // Always selects the last message; the argument is only the lambda's arity.
    constructor(arity: Int) : super(arity) {
        caseIndex = 3
    }

    constructor(self: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
    }

    override fun invoke(): String {
        // Values outside 0 to 2, including 3, give the getCardForCategory prefix.
        return when (caseIndex) {
            0 -> "Core_DatabaseMigrationHelper migrateKeyStoreTable() : will migrate data"
            1 -> "PushBase_8.3.2_PushHelper requestNotificationPermission() : notification permission already granted."
            2 -> "InApp_8.7.1_ViewBuilder showGeneralInApp() : No suitable campaign found"
            else -> "CardsCore_2.3.2_CardHelperInternal getCardForCategory() : "
        }
    }
}
