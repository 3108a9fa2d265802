/*
 * Returns the fixed card-table migration completion text when invoked. i is passed to Lambda as
 * its arity.
 */
package app.cards3

import kotlin.jvm.internal.Lambda

class MigrationDoneLog(i: Int) : Lambda<Any>(i), () -> Any {

    override fun invoke(): Any {
        return "CardsCore_2.3.2_DatabaseMigrationHelper migrateCardTable() : migration completed"
    }
}
