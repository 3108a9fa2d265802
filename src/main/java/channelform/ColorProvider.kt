package channelform

/** An emoji popup callback the channel form does not react to. */
class ColorProvider : () -> Unit {
    override fun invoke() {
    }
}
