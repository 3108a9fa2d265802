package emojiconfig

/** An emoji popup callback the channel form does not react to. */
class EmojiStyle : () -> Unit {
    override fun invoke() {
    }
}
