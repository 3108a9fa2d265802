package app.pip

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.view.Display
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

object PipLayout {



    /**
     * Shared by every caller; setPipMargins only applies margins while this stays PIP_SCREEN_MODE.
     */
    var screenMode = ScreenMode.PIP_SCREEN_MODE
    val fullLayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ).apply {
            gravity = Gravity.CENTER
        }
    val topLayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.TOP
        }

    /**
     * The view's layoutParams must already be FrameLayout.LayoutParams, or the cast throws.
     * Outside PIP mode all margins are reset to zero, so switching modes and calling again clears
     * them.
     */
    fun setPipMargins(
        view: View,
        top: Int,
        bottom: Int,
    ) {
        val params = view.layoutParams as FrameLayout.LayoutParams
        if (screenMode == ScreenMode.PIP_SCREEN_MODE) {
            params.setMargins(0, top, 0, bottom)
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        // Reassigning the params is what makes the view pick up the changed margins.
        view.layoutParams = params
    }

    /**
     * Return a 16:9 video height for the default display.
     *
     * @param isPortrait when true the display's width in dp is used, the CSS pixels the player's
     * page is laid out in
     */
    fun getVideoHeight(
        context: Context,
        isPortrait: Boolean,
    ): Int {
        val dm =
            context
                .createDisplayContext(
                    (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY),
                ).resources.displayMetrics
        // In portrait this takes the display's width in dp, as the page's height is in CSS pixels.
        val screenWidth =
            if (isPortrait) {
                (dm.widthPixels / dm.density).toInt()
            } else {
                dm.widthPixels
            }
        // Width times 9/16, truncated; for example 1080 gives 607.
        return (screenWidth * (9f / 16f)).toInt()
    }

    /**
     * Launch a Youtube video by its ID in the Youtube app,
     * falling back to the browser when the app is not installed.
     *
     * @param context  - activity used to start the intent
     * @param video_id - a Youtube video ID
     */
    fun openYoutubeVideo(
        context: FragmentActivity,
        video_id: String?,
    ) {
        // A null ID opens nothing.
        if (video_id == null) return
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$video_id"))
        val webIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=$video_id"),
            )
        // Tries the app scheme first; only a missing handler falls back to the web URL, and a
        // failure there propagates.
        try {
            context.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(webIntent)
        }
    }
}
