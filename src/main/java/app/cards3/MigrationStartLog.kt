/*
 * Returns the fixed migrateCardTable log prefix each time it is invoked. i is passed to Lambda as
 * its arity.
 */
package app.cards3

import kotlin.jvm.internal.Lambda

class MigrationStartLog(i: Int) : Lambda<Any>(i), () -> Any {

    override fun invoke(): Any {
        return "CardsCore_2.3.2_DatabaseMigrationHelper migrateCardTable() : "
    }
}
