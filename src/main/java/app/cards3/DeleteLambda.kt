/*
 * Returns log-message text chosen by classId when invoked. Only the last branch reads owner,
 * putting its tag in front. Any classId other than 0 or 1 therefore needs an InAppViewBuilder
 * owner.
 */
package app.cards3

import inapp.InAppViewBuilder
import kotlin.jvm.internal.Lambda

class DeleteLambda(@JvmField val owner: Any?, @JvmField val classId: Int) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return when (classId) {
            0 -> "CardsCore_2.3.2_LocalRepositoryImpl deleteCard() : "
            1 -> "Core_BaseDao bulkInsert() : "
            else -> (owner as InAppViewBuilder).tag +
                " createInApp() : Web-view cannot be used, either does not exist or is disabled."
        }
    }
}
