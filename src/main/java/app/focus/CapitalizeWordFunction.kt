/*
 * Lowercases a word, then uppercases its first character; an empty word stays empty.
 */
package app.focus

class CapitalizeWordFunction () : (String) -> String {
    override fun invoke(word: String): String {
        val lower = word.lowercase()
        return if (lower.isEmpty()) lower else lower[0].uppercase() + lower.substring(1)
    }
}
