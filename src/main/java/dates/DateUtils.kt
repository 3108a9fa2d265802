package dates

/**
 * Date values as the transfer files carry them: epoch milliseconds written as text.
 */
object DateUtils {

    /** The number a text such as "1700000000000" holds; null when it is no whole number. */
    fun parseLongOrNull(value: String): Long? = value.toLongOrNull()
}
