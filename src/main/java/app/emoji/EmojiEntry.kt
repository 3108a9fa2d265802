package app.emoji

import emojidata.EmojiGroup

/**
 * An entry from an [EmojiProvider]
 */
interface EmojiEntry {
    val description: String

    val aliases: List<String>

    /**
     * Variants of this emoji
     */
    val variants: List<EmojiEntry>

    /**
     * The group that this emoji belongs to
     */
    val group: EmojiGroup
}
