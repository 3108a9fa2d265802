package com.google.android.youtube.player

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import app.youtube.player.VelvilixYouTubePlayerView
import com.app.velvilix.databinding.FragmentYoutubePlayerBinding

/**
 * The app's YouTube player page (an app class under the name the code gives it): a WebView in which
 * [VelvilixYouTubePlayerView] loads the iframe player. The page reports to the JavaScript interface
 * "Android": a state change goes to the player view's onMarginChanged (1 = playing), an error to its
 * onPipExit (reported as a failed load).
 */
class YouTubePlayerAndroidxFragment() : Fragment() {

    constructor(playerView: VelvilixYouTubePlayerView) : this() {
        t = playerView
    }

    @JvmField
    var t: VelvilixYouTubePlayerView? = null

    lateinit var s: FragmentYoutubePlayerBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        s = FragmentYoutubePlayerBinding.inflate(inflater, container, false)
        s.webView.settings.javaScriptEnabled = true
        s.webView.settings.mediaPlaybackRequiresUserGesture = false
        s.webView.addJavascriptInterface(PlayerEvents(), "Android")
        return s.root
    }

    /** Called by the page's script on the WebView's own thread; the player view is told on the main thread. */
    inner class PlayerEvents {
        @JavascriptInterface
        fun onPlayerStateChange(state: Int) {
            s.webView.post { t?.onMarginChanged(state) }
        }

        @JavascriptInterface
        fun onPlayerError(error: Int) {
            s.webView.post { t?.onPipExit() }
        }
    }
}
