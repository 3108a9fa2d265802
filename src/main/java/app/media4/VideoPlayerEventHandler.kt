/*
 * Forwards player events to an AccountSelection's listener, but only while that selection owns the
 * shared video player. Ready prepares the player once, guarded by the prepared flag, then reports
 * ReadyToPlay. Playing, Error and Finished map to listener callbacks. After any event, a paused
 * player also reports Paused.
 */
package app.media4

import player.PlayerEvent

internal class VideoPlayerEventHandler(val player: AccountSelection) : Function1<PlayerEvent<*>, Unit> {
    override fun invoke(data: PlayerEvent<*>) {
        val vp = player.getVideoPlayer()
        if (vp?.owner == player) {
            when (data) {
                is PlayerEvent.Ready -> {
                    if (!player.prepared) {
                        player.prepare()
                        player.prepared = true
                    }
                    player.getListener()?.onStateChanged(PlayerState.ReadyToPlay)
                }
                is PlayerEvent.Playing -> {
                    player.getListener()?.onStateChanged(PlayerState.Playing)
                }
                is PlayerEvent.Error -> {
                    player.getListener()?.onError()
                }
                is PlayerEvent.Finished -> {
                    player.getListener()?.onFinished()
                }

                else -> {
                }
            }
            if (player.getVideoPlayer()?.paused == true) {
                player.getListener()?.onStateChanged(PlayerState.Paused)
            }
        } else {
            // Clearing the flag here means the selection runs prepare again on its next Ready
            // after it regains ownership.
            player.prepared = false
        }
    }
}
