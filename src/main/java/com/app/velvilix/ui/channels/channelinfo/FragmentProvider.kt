/*
 * Wraps one ChannelInfoFragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.app.velvilix.ui.channels.channelinfo

class FragmentProvider(
    private val fragment: ChannelInfoFragment
) : Function0<ChannelInfoFragment> {
    override fun invoke(): ChannelInfoFragment = fragment
}
