/*
 * Parses, truncates and formats money text with English symbols, so commas group thousands and the
 * point separates decimals. Input text goes through parseScaledDecimal and then formatMoney, and
 * formatMoneyOrSelf chains the two, falling back to the input text.
 */
package app.focus

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object MoneyFormat {

@JvmStatic
fun parseScaledDecimal(scale: Int, textValue: String): BigDecimal {
    // A trailing point is dropped and empty text becomes zero, so 1,234. parses as 1234;
    // RoundingMode.DOWN truncates, so 12.349 at scale 2 gives 12.34.
    val sanitized = textValue.removeSuffix(".").let { if (it == ".") "" else it }
        .ifEmpty { "0.0" }
        .replace(",", "") // strip grouping

    return sanitized.toBigDecimal().setScale(scale, RoundingMode.DOWN)
}

@JvmStatic
fun toMoneyDecimal(quantity: Int): BigDecimal = quantity.toBigDecimal().setScale(2, RoundingMode.DOWN)


@JvmStatic
fun formatScaledString(scale: Int, textValue: String): String {
    // Same cleanup as parseScaledDecimal, but commas are stripped before the empty check, so a
    // lone comma yields zero.
    val sanitized = textValue.removeSuffix(".").let { if (it == ".") "" else it }
        .replace(",", "")
        .ifEmpty { "0.0" }

    return sanitized.toBigDecimal().setScale(scale, RoundingMode.DOWN).toString()
}
@JvmStatic
fun formatThousands(value: Int): String {
    val symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    val df = DecimalFormat("#,##0", symbols)
    return df.format(value) // e.g. 123000 -> 123,000
}
internal fun capitalizeWords(text: String): String {
    return text.split(" ").joinToString(separator = " ", transform = CapitalizeWordFunction())
}
internal fun formatMoneyOrSelf(raw: String): String =
    try {
        // Any parse failure, such as non-numeric text, returns raw unchanged.
        formatMoney(parseScaledDecimal(2, raw))
    } catch (e: Exception) {
        raw
    }

/** The receiver form of [formatMoneyOrSelf(raw)], as the sheet and confirmation screens call it. */
@JvmName("formatMoneyOrSelfReceiver")
internal fun String.formatMoneyOrSelf(): String = formatMoneyOrSelf(this)

internal fun formatMoney(decimal: BigDecimal): String {
    val formatter = DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    return formatter.format(decimal)
}
}
