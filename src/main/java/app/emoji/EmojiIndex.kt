package app.emoji

/**
 * The shared emoji index of [EmojiIndexHolder].
 */
class EmojiIndex
