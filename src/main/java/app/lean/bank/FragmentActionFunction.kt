package app.lean.bank

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/**
 * A fragment's dialog action, chosen by [type]: 1 is the channel info mute dialog closing, which
 * drops the end time picked in it so the next dialog starts from its first duration.
 */
class FragmentActionFunction(private val fragment: Any, private val type: Int) : () -> Unit {
    override fun invoke() {
        if (type == 1) {
            (fragment as ChannelInfoFragment).lastUpdateTime = 0L
        }
    }
}
