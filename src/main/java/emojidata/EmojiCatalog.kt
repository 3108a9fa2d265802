package emojidata

/**
 * The emoji source that [app.emoji.EmojiManager] keeps installed beside its providers.
 */
interface EmojiCatalog
