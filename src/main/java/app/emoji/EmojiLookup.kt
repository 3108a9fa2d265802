package app.emoji

/**
 * The lookup that [EmojiManager] keeps beside its map of emojis.
 */
class EmojiLookup
