/*
 * Holds mutable, process-wide subscriber limits: a per-batch add limit exposed through a public
 * property, and a total channel limit.
 */
package com.app.velvilix.conversation.main.ui.conversation

object ChannelMemberUtils {

    private var maxSubscribersAddAtATime = 100
    var maxChannelSubscriberLimit = 2000

    var maxChannelSubscriberLimitAtATime: Int
        get() = maxSubscribersAddAtATime
        set(maxSubscribersAtATime) {
            this.maxSubscribersAddAtATime = maxSubscribersAtATime
        }
}
