package app.emoji

/**
 * The providing object of emojis and shortcodes for the [EmojiManager] to install
 */
interface EmojiProvider {
    /**
     * The list of emojis in this provider
     */
    val emojis: List<EmojiEntry>

    val shortcodes: Map<String, String>
}
