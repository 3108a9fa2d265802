package app.emoji

/**
 * An emoji found in a text: the entry and the index range it covers (end exclusive).
 */
data class EmojiMatch(
    val emoji: EmojiEntry,
    val range: IntRange
)
