/*
 * Holds process-wide emoji state. getEmoji looks up the emojis map by exact text, but only after
 * checking that providers has been set.
 */
package app.emoji

import emojidata.EmojiCatalog

object EmojiManager {
    var providers: Array<EmojiProvider>? = null
    var provider: EmojiCatalog? = null
    var pattern: Regex? = null
    val emojis = LinkedHashMap<String, EmojiEntry>(3000)
    val lookup = EmojiLookup()

    fun getEmoji(candidate: String): EmojiEntry? {
        checkInstalled()
        return emojis[candidate]
    }

    /**
     * Throws IllegalStateException with the install message while providers is null.
     */
    fun checkInstalled() {
        checkNotNull(providers) { "Please install an EmojiProvider through the EmojiManager.install() method first." }
    }
}
