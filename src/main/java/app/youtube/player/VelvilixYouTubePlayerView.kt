/*
 * Hosts a YouTube player inside a custom layout. loadVideo attaches one lazily created player
 * fragment to the inner container and loads a generated HTML page that builds the iframe player,
 * while closePlayer and pauseVideo2 drive that page through JavaScript calls. Screen mode lives in
 * the shared PipLayout.screenMode, which toggleFullScreen and switchToPipMode flip while swapping
 * visibility between the inner youtubeLayout and the external container from bindViews. Inner
 * close and fullscreen clicks arrive through onClick, and each mode change and close is reported
 * to the optional PlayerCallback. Without bindViews the container visibility steps are skipped.
 */
package app.youtube.player

import com.app.velvilix.R
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.youtube.player.YouTubePlayerAndroidxFragment

import com.app.velvilix.databinding.YoutubePlayerViewBinding as PlayerBinding

import java.net.URLEncoder
import java.util.Locale

import kotlin.jvm.JvmOverloads

import app.pip.PipLayout
import app.pip.PipListener
import app.pip.ScreenMode
import app.youtube.ui.YouTubeViewClickListener
import app.channel.subscribers.SubscribeClickListener

class VelvilixYouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs, 0),
    View.OnClickListener,
    PipListener {
    /**
     * Empty by default, so loadVideo shows the error toast until a non-empty ID is set.
     */
    var currentVideoID: String? = ""
    /**
     * One instance per view, so loadVideo can compare it with what the fragment manager holds and
     * avoid adding it again.
     */
    private val youtubeFragment: Lazy<YouTubePlayerAndroidxFragment> = lazy {
        YouTubePlayerAndroidxFragment(this)
    }

    /**
     * Set when the fragment is added; closePlayer and pauseVideo2 send JavaScript only after that.
     * This class never sets it back to false.
     */
    var playerLoaded = false
    val binding: PlayerBinding
    var pipButton: AppCompatImageView? = null
    var callback: PlayerCallback? = null
    var playerContainer: RelativeLayout? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.youtube_player_view, this, false)
        addView(view)
        // Holds the last ID looked up, so the exception below names the first missing view; with
        // no close button it names youtubePlayerClose.
        var id: Int = R.id.youtube_layout
        this.binding = run {
            val youtubeLayout: ConstraintLayout? = view.findViewById<ConstraintLayout?>(id)
            if (youtubeLayout != null) {
                id = R.id.youtube_player_fragment
                val playerFragmentContainer: FrameLayout? = view.findViewById<FrameLayout?>(id)
                if (playerFragmentContainer != null) {
                    id = R.id.youtubePlayerClose
                    val closeButton: ImageView? = view.findViewById<ImageView?>(id)
                    if (closeButton != null) {
                        id = R.id.youtubePlayerFullscreen
                        val fullscreenButton: ImageView? = view.findViewById<ImageView?>(id)
                        if (fullscreenButton != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val playerBinding = PlayerBinding(view as LinearLayout, youtubeLayout, playerFragmentContainer, closeButton, fullscreenButton)
                            fullscreenButton.setOnClickListener(this)
                            closeButton.setOnClickListener(this)
                            // Minimum height comes from PipLayout with false; the page's iframe
                            // height uses true.
                            playerFragmentContainer.setMinimumHeight(PipLayout
                                .getVideoHeight(getContext(), false))
                            return@run playerBinding
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; throwing also lets binding be definitely
            // assigned.
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
        }
    }

    /**
     * Walks the ContextWrapper chain to the first Activity, e.g. unwrapping one
     * ContextThemeWrapper to reach an AppCompatActivity. Throws IllegalArgumentException when no
     * Activity is found or it is not a FragmentActivity, so every fragment call here needs such a
     * host.
     */
    private fun getFragmentActivity(): FragmentActivity {
        var context: Context? = getContext()
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context as Activity
                break
            }
            context = (context as ContextWrapper).getBaseContext()
        }
        if (activity as? FragmentActivity == null) {
            throw IllegalArgumentException("You have to extend FragmentActivity or AppCompatActivity")
        } else {
            return activity as FragmentActivity
        }
    }

    private fun getFragmentManager(): FragmentManager {
        return getFragmentActivity().getSupportFragmentManager()
    }

    private fun getYouTubePlayerAndroidxFragment(): YouTubePlayerAndroidxFragment {
        return this.youtubeFragment.value
    }

    override fun onPipExit() {
        this.callback?.youtubeVideoLoadFailed(this.currentVideoID)
    }

    /**
     * Only state 1 is reported, as youtubeOnPlaying; other values are ignored.
     */
    override fun onMarginChanged(state: Int) {
        if (state == 1) {
            this.callback?.youtubeOnPlaying()
        }
    }

    /**
     * Leaves full screen first, so the PiP callback fires before the close callback; stopVideo()
     * runs only once the fragment was added.
     */
    fun closePlayer() {
        if (PipLayout.screenMode == ScreenMode.FULL_SCREEN_MODE) {
            switchToPipMode()
        }
        if (this.playerLoaded) {
            val playerBinding = getYouTubePlayerAndroidxFragment().s
            playerBinding.webView.evaluateJavascript("stopVideo();", null)
        }
        this.callback?.youtubeClosePlayerListener()
    }

    /**
     * Stores the external full-screen container and the PiP button and wires click listeners;
     * SubscribeClickListener receives this view and the value 1.
     */
    fun bindViews(container: RelativeLayout, actionButton: AppCompatImageView, pipButton: AppCompatImageView) {
        this.playerContainer = container
        this.pipButton = pipButton
        actionButton.setOnClickListener(SubscribeClickListener(this, 1))
        val button: AppCompatImageView? = this.pipButton
        if (button != null) {
            button.setOnClickListener(YouTubeViewClickListener(this))
        }
    }

    fun switchToPipMode() {
        PipLayout.screenMode = ScreenMode.PIP_SCREEN_MODE
        val container: RelativeLayout? = this.playerContainer
        if (container != null) {
            container.setVisibility(View.GONE)
        }
        this.binding.youtubeLayout.setVisibility(View.VISIBLE)
        this.callback?.youtubePIPModeListener()
    }

    /**
     * From full screen it returns to PiP; from any other mode it enters full screen, showing the
     * external container and hiding the inner layout.
     */
    fun toggleFullScreen() {
        if (PipLayout.screenMode == ScreenMode.FULL_SCREEN_MODE) {
            switchToPipMode()
            return
        }
        PipLayout.screenMode = ScreenMode.FULL_SCREEN_MODE
        val container: RelativeLayout? = this.playerContainer
        if (container != null) {
            container.setVisibility(View.VISIBLE)
        }
        this.binding.youtubeLayout.setVisibility(View.GONE)
        this.callback?.youtubeFullScreenModeListener()
    }

    /**
     * Sends pauseVideo() only after the fragment was added; an IllegalStateException is ignored,
     * so the request just has no effect.
     */
    fun pauseVideo2() {
        try {
            if (this.playerLoaded) {
                val playerBinding = getYouTubePlayerAndroidxFragment().s
                playerBinding.webView.evaluateJavascript("pauseVideo();", null)
            }
        } catch (e: IllegalStateException) {
        }
    }

    interface PlayerCallback {
        fun youtubeClosePlayerListener()
        fun youtubeFullScreenModeListener()
        fun youtubeOnPlaying()
        fun youtubePIPModeListener()
        fun youtubeVideoLoadFailed(videoId: String?)
    }

    /**
     * Requires a FragmentActivity host. Adds the fragment unless that same instance already fills
     * youtube_player_fragment, then loads the page for currentVideoID, or shows a toast for a null
     * or empty ID.
     */
    fun loadVideo() {
        if (getFragmentManager().findFragmentById(R.id.youtube_player_fragment) != getYouTubePlayerAndroidxFragment()) {
            // Set even if the ID proves empty below. commitNow runs synchronously, so the fragment
            // is attached before requireContext and getString; with plain commit() requireContext
            // would throw.
            this.playerLoaded = true
            getFragmentManager().beginTransaction()
                .add(R.id.youtube_player_fragment, getYouTubePlayerAndroidxFragment(), null as String?)
                .commitNow()
        }
        if (!this.currentVideoID.isNullOrEmpty()) {
            val youTubePlayerAndroidxFragment: YouTubePlayerAndroidxFragment = getYouTubePlayerAndroidxFragment()
            // Never null after the check above; the fallback only satisfies the type.
            val videoId: String = this.currentVideoID ?: ""
            val playerBinding = youTubePlayerAndroidxFragment.s
            val baseUrl: String? = youTubePlayerAndroidxFragment.getString(R.string.base_url)
            val fragmentContext: Context = youTubePlayerAndroidxFragment.requireContext()
            // The page loads the iframe API, builds an autoplaying inline player without the
            // fullscreen button, and forwards state and error codes to a JavaScript object named
            // Android, which the WebView must expose. It defines playVideo, pauseVideo and
            // stopVideo for evaluateJavascript. The ID is URL-encoded into a single-quoted string,
            // e.g. "a b&c" becomes "a+b%26c"; the language comes from the default locale, e.g.
            // "en".
            val html: String = StringBuilder().append("<!DOCTYPE html><html>")
              .append("  <body>")
              .append("    <div id=\"player\"></div>\n")
              .append("    <script>\n")
              .append("      var tag = document.createElement('script');\n")
              .append("      tag.src = \"https://www.youtube.com/iframe_api\";\n")
              .append("      var firstScriptTag = document.getElementsByTagName('script')[0];\n")
              .append("      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n")
              .append("      var player;\n")
              .append("      function onYouTubeIframeAPIReady() {")
              .append("        player = new YT.Player('player', {")
              .append("          height: '")
              .append(PipLayout.getVideoHeight(fragmentContext, true))
              .append("',")
              .append("          width: '100%',")
              .append("          videoId: '")
              .append(URLEncoder.encode(videoId, "UTF-8"))
              .append("',")
              .append("          playerVars: {")
              .append("            'playsinline': 1,")
              .append("            'autoplay': 1,")
              .append("            'hl': '")
              .append(Locale.getDefault().getLanguage())
              .append("',")
              .append("            'fs': 0,")
              .append("            'color': 'white'")
              .append("          },")
              .append("          events: {")
              .append("            'onReady': onPlayerReady,")
              .append("            'onStateChange': onPlayerStateChange,")
              .append("            'onError': onPlayerError")
              .append("          }")
              .append("        });")
              .append("      }\n")
              .append("      function onPlayerReady(event) {")
              .append("        event.target.playVideo();")
              .append("      }\n")
              .append("      function onPlayerStateChange(event) {")
              .append("      Android.onPlayerStateChange(event.data);")
              .append("      }\n")
              .append("      function onPlayerError(event) {")
              .append("        Android.onPlayerError(event.data);")
              .append("      }\n")
              .append("      function playVideo() {")
              .append("        player.playVideo();")
              .append("      }\n")
              .append("      function pauseVideo() {")
              .append("        player.pauseVideo();")
              .append("      }\n")
              .append("      function stopVideo() {")
              .append("        player.stopVideo();")
              .append("      }\n")
              .append("    </script>")
              .append("  </body>")
              .append("</html>")
              .toString()
            // The base URL from resources sets the origin the page runs under.
            playerBinding.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
        } else {
            val context: Context? = getContext()
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.text_internal_open_error), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Fullscreen toggles the mode, close closes the player; null views and other IDs are ignored.
     */
    override fun onClick(view: View?) {
        val viewId = if (view != null) Integer.valueOf(view.getId()) else null
        if (viewId == null || viewId.toInt() != R.id.youtubePlayerFullscreen) {
            if (viewId != null && viewId.toInt() == R.id.youtubePlayerClose) {
                closePlayer()
            }
        } else {
            toggleFullScreen()
        }
    }

    companion object {
        const val STATE_NONE: Int = 0
    }
}
