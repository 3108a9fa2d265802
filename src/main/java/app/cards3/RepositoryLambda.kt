/*
 * Returns log text chosen by classId. Values 0 and 1 are fixed. Any other value casts owner to
 * InAppViewBuilder and appends its payload's campaign id, so a different owner type throws
 * ClassCastException.
 */
package app.cards3

import inapp.InAppViewBuilder
import kotlin.jvm.internal.Lambda

class RepositoryLambda(@JvmField val owner: Any?, @JvmField val classId: Int) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return when (classId) {
            0 -> "CardsCore_2.3.2_LocalRepositoryImpl addOrUpdateCards() : "
            1 -> "Core_UserIdentificationHandler deleteUser(): SDK is disabled / User Not Registered"
            else -> {
                val builder = owner as InAppViewBuilder
                builder.tag + " createInApp() : Will try to create in-app view for campaign-id: " + builder.payload.campaignId
            }
        }
    }
}
