package app.giphy

import com.giphy.sdk.ui.views.GPHVideoPlayerView

/**
 * Base of the clip players that [giphy.ui.sdk.SdkInitializer.playerFactory] makes: whether a clip
 * starts muted and whether it loops; a subclass hears when a player view is attached.
 */
open class GifVideoPlayer(val setMute: Boolean, val allowLooping: Boolean) {

    open fun onPlayerViewAttached(playerView: GPHVideoPlayerView) {}
}
