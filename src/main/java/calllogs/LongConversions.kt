package calllogs

/**
 * This value as a Long: a number as it is, a numeric text parsed, anything else (or null) 0. With
 * [throwOnError], a text that is not a number throws NumberFormatException instead of giving 0.
 */
fun Any?.toLongSafe(throwOnError: Boolean): Long = when (this) {
    is Number -> toLong()
    is String -> toLongOrNull() ?: if (throwOnError) throw NumberFormatException(this) else 0L
    else -> 0L
}
