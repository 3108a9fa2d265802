package emojiconfig

/** An emoji popup callback the channel form does not react to. */
class DimensionSet : () -> Unit {
    override fun invoke() {
    }
}
