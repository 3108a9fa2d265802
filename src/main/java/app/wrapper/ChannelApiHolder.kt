/*
 * Holds one ChannelApi under its own type, exposed unchanged as wrapped.
 */
package app.wrapper

import network.channels.ChannelApi

class ChannelApiHolder(
    val wrapped: ChannelApi
)
