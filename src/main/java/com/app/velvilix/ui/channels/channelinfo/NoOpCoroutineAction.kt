/*
 * A suspend action that returns at once and does nothing, for places that need a suspending
 * callback.
 */
package com.app.velvilix.ui.channels.channelinfo

class NoOpCoroutineAction {
    suspend operator fun invoke() {}
}
