package channelform

/** An emoji popup callback the channel form does not react to. */
class PopupStateListener : () -> Unit {
    override fun invoke() {
    }
}
