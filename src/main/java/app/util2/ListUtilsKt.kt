/*
 * List helpers. One copies an ArrayList without its nulls, keeping order. The other joins elements
 * with a separator after a prefix, using transform when given, else the element itself or its
 * toString.
 */
package app.util2

fun <T : Any> ArrayList<T?>.filterNotNull(): ArrayList<T> {
    // Sized to the source up front; for example [a, null, b] gives [a, b].
    val dest = ArrayList<T>(size)
    for (element in this) {
        element?.let { dest.add(it) }
    }
    return dest
}

fun <T> List<T>.joinToString(
    separator: String = ", ",
    prefix: String = "",
    transform: ((T) -> CharSequence)? = null
): String {
    val result = StringBuilder()
    result.append(prefix)
    var count = 0
    for (element in this) {
        count++
        if (count > 1) {
            result.append(separator)
        }
        when {
            transform != null -> result.append(transform(element))
            element is CharSequence -> result.append(element)
            element is Char -> result.append(element)
            else -> result.append(element.toString())
        }
    }
    // Appending an empty string adds nothing, so no suffix follows the last element.
    result.append("")
    return result.toString()
}
