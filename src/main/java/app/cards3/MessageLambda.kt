/*
 * Returns a fixed log text: classId 0 gives the card-table migration message, and any other value
 * gives the container-margin one. owner is never read.
 */
package app.cards3

import kotlin.jvm.internal.Lambda

class MessageLambda(owner: Any?, @JvmField val classId: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (classId) {
            0 -> "CardsCore_2.3.2_DatabaseMigrationHelper migrateCardTable() : will migrate data"
            else -> "InApp_8.7.1_BaseViewEngine setContainerMargin() : Activity is null, returning"
        }
    }
}
