/*
 * Keeps a single EmojiIndex, created on first access and shared by every caller.
 */
package app.emoji

object EmojiIndexHolder {
    val index: EmojiIndex = EmojiIndex()
}
