/*
 * Converts a LocaleSet into an Android LocaleList, keeping each element's platformLocale in order.
 * The list is either wrapped in a LocaleSpan or set on a target.
 */
package text.locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import locale.model.LocaleSet
import text.layout.BillOptionAction

object LocaleSpanHelper {
    fun toLocaleSpan(locales: LocaleSet): Any {
        val androidLocaleList = LocaleList(*locales.map { it.platformLocale }.toTypedArray())
        return LocaleSpan(androidLocaleList)
    }

    fun applyLocales(target: BillOptionAction, locales: LocaleSet) {
        target.setTextLocales(
            LocaleList(*locales.map { it.platformLocale }.toTypedArray())
        )
    }
}
