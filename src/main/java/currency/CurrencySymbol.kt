package currency

import java.util.Currency
import java.util.Locale

/**
 * The display symbol of the ISO 4217 currency [code] (in English, so "AED" stays "AED"); an unknown
 * code is shown as it is.
 */
fun currencySymbol(code: String): String =
    try {
        Currency.getInstance(code).getSymbol(Locale.ENGLISH)
    } catch (e: IllegalArgumentException) {
        code
    }
