/*
 * Bridges LiveData emissions to a ChannelInfoResultHandler, passing each changed value, null
 * included, straight to the handler's invoke.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.Observer
import app.channelinfo.tasks.ChannelInfoResultHandler

class LiveDataObserverAdapter(
    private val handler: ChannelInfoResultHandler
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }
}
