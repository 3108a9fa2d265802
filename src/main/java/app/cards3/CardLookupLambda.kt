/*
 * Returns log-message text chosen by classId each time the function is invoked. Two of the three
 * texts begin with a value taken from owner.
 */
package app.cards3

import com.moengage.cards.ui.CategoryFragment
import inapp.InAppViewBuilder
import kotlin.jvm.internal.Lambda

class CardLookupLambda(@JvmField val owner: Any?, @JvmField val classId: Int) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        // classId 1 needs a CategoryFragment owner. Any value other than 0, 1 or 2, negatives
        // included, needs an InAppViewBuilder owner. With a different owner type, the cast throws
        // ClassCastException when invoked.
        return when (classId) {
            0 -> "CardsCore_2.3.2_LocalRepositoryImpl getCardById() : "
            1 -> CategoryFragment.m1(owner as CategoryFragment) +
                " updateUi() : No cards available. Will show empty indicator."
            2 -> "Core_BaseDao delete() : "
            else -> (owner as InAppViewBuilder).tag +
                " downloadAssets() : Assets download failed, cannot show inapp."
        }
    }
}
