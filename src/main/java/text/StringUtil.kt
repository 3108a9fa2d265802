package text

object StringUtil {

  /** Returns value from startIndex up to, not including, its last endTrim characters. */
  @JvmStatic
  fun substring(endTrim: Int, startIndex: Int, value: String): String =
    value.substring(startIndex, value.length - endTrim)
}
