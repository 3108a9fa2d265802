/*
 * Subclasses GifVideoPlayer, passing the mute and looping flags through, and ignores player-view
 * attachment.
 */
package app.player

import com.giphy.sdk.ui.views.GPHVideoPlayerView
import app.giphy.GifVideoPlayer

internal class GphVideoPlayerListener(
    setMute: Boolean,
    allowLooping: Boolean
) : GifVideoPlayer(setMute, allowLooping)
{
    override fun onPlayerViewAttached(playerView: GPHVideoPlayerView) {}

}
