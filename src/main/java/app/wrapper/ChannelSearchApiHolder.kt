/*
 * Holds one ChannelSearchApi under its own type, exposed unchanged as wrapped.
 */
package app.wrapper

import network.channels.ChannelSearchApi

class ChannelSearchApiHolder(
    val wrapped: ChannelSearchApi
)
