/*
 * Hosts a YouTube player fragment inside a FrameLayout that has its own play/pause, full-screen
 * and close buttons, and reports mode changes and load results through PlayerCallback. The
 * constructor inflates the layout and adds the fragment through the hosting FragmentActivity, so
 * the view must sit inside one. loadVideo initializes the fragment, and only its success callback
 * stores the player and registers both listeners; until then play/pause clicks and pauseIfPlaying
 * do nothing. The screen mode lives in the shared ScreenModeState, and setupViews must run before
 * the full-screen layout and its buttons respond.
 */
package velvilix.youtube.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.youtube.player.YouTubePlayerAndroidxFragment
import com.google.android.youtube.player.a_2
import com.app.velvilix.R

import dv.l_2
import dv.n_2
import dv.o_2
import dv.p_2

import playback.PlaybackListener
import screenmode.ScreenMode
import screenmode.ScreenModeState

class VelvilixYouTubePlayerView : FrameLayout, View.OnClickListener {

    /**
     * One fragment is created per view and is reused by every loadVideo call.
     */
    private val playerFragment = YouTubePlayerAndroidxFragment()
    /**
     * Null until loadVideo's success callback runs, and reset by closePlayer; every player call
     * goes through a null check.
     */
    private var youtubePlayer: a_2? = null
    var callback: PlayerCallback? = null
    private var isInitialized = false
    /**
     * Null or empty makes loadVideo show an error toast instead of loading.
     */
    var currentVideoID: String? = ""

    private val playPauseButton: AppCompatImageView
    private val fragmentContainer: FrameLayout
    private val bottomMenu: ConstraintLayout
    private var extraButton: AppCompatImageView? = null
    private var fullScreenLayout: RelativeLayout? = null

    private val viewStateListener = PlaybackListener(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.velvilix_youtubeplayer, this, true)

        playPauseButton = findViewById(R.id.imageViewPlayPause)
        val fullscreenToggle = findViewById<AppCompatImageView>(R.id.imageViewFullScreen)
        val pipToggle = findViewById<AppCompatImageView>(R.id.imageViewClose)
        fragmentContainer = findViewById(R.id.frameLayoutContainer)
        bottomMenu = findViewById(R.id.constraintLayoutBottomMenu)

        playPauseButton.setOnClickListener(this)
        fullscreenToggle.setOnClickListener(this)
        pipToggle.setOnClickListener(this)

        // Construction throws IllegalArgumentException from getFragmentActivity unless the context
        // wraps a FragmentActivity.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frameLayoutContainer, playerFragment, null)
        fragmentTransaction.commit()

        // loadVideo registers this listener with the player after each successful initialization.
        mPlayerStateChangeListener = StateChangeListener(this)
    }

    var mPlayerStateChangeListener: a_2.d_2

    /**
     * Resolved again on each access rather than cached.
     */
    private val fragmentManager get() = getFragmentActivity().supportFragmentManager

    // Walks the context wrappers up to the hosting activity.
    private fun getFragmentActivity(): FragmentActivity {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                // An Activity that is not a FragmentActivity stops the search with an exception
                // instead of unwrapping further.
                return context as? FragmentActivity
                    ?: throw IllegalArgumentException("You have to extend FragmentActivity or AppCompatActivity")
            }
            context = context.baseContext
        }
        // Reached when unwrapping ends at a context that is not a ContextWrapper without meeting
        // an Activity.
        throw IllegalArgumentException("You have to extend FragmentActivity or AppCompatActivity")
    }

    fun closePlayer() {
        // Leaving full screen first restores the bottom menu and fires youtubePIPModeListener
        // before the close callback.
        if (ScreenModeState.screenMode == ScreenMode.FULL_SCREEN_MODE) {
            switchToPipMode()
        }
        youtubePlayer?.let {
            (it as p_2).a(true)
        }
        // After this, play/pause clicks and pauseIfPlaying do nothing until loadVideo succeeds
        // again.
        youtubePlayer = null
        callback?.youtubeClosePlayerListener()
    }

    fun switchToPipMode() {
        ScreenModeState.screenMode = ScreenMode.PIP_SCREEN_MODE
        // The null check lets this run before setupViews has supplied a layout.
        fullScreenLayout?.visibility = GONE
        bottomMenu.visibility = VISIBLE
        callback?.youtubePIPModeListener()
    }

    /**
     * Both handlers are attached only here, so the given buttons stay inert until this is called;
     * a null pipModeButton simply gets no handler.
     */
    fun setupViews(extraView: RelativeLayout, toggleScreenModeButton: AppCompatImageView, pipModeButton: AppCompatImageView?) {
        fullScreenLayout = extraView
        extraButton = pipModeButton

        toggleScreenModeButton.setOnClickListener { toggleFullScreen() }
        extraButton?.setOnClickListener { switchToPipMode() }
    }

    fun toggleFullScreen() {
        // The branch depends on whatever last wrote ScreenModeState, not on state kept in this
        // view.
        if (ScreenModeState.screenMode == ScreenMode.FULL_SCREEN_MODE) {
            switchToPipMode()
        } else {
            ScreenModeState.screenMode = ScreenMode.FULL_SCREEN_MODE
            fullScreenLayout?.visibility = VISIBLE
            bottomMenu.visibility = GONE
            callback?.youtubeFullScreenModeListener()
        }
    }

    fun pauseIfPlaying() {
        // An IllegalStateException from the player calls is caught and ignored, so the method then
        // ends without pausing.
        try {
            // Remote failures of the player service are rethrown unchecked.
            val isPlaying = youtubePlayer?.let {
                try {
                    (it as p_2).b.c_5()
                } catch (e: RemoteException) {
                    throw l_2(e)
                }
            } == true
            // With no player, null == true is false, so no call is made.
            if (isPlaying) {
                youtubePlayer?.let {
                    try {
                        (it as p_2).b.x()
                    } catch (e: RemoteException) {
                        throw l_2(e)
                    }
                }
            }
        } catch (e: IllegalStateException) {
        }
    }

    fun loadVideo() {
        // The check runs before the current player is touched, so an empty ID leaves existing
        // playback alone.
        if (currentVideoID.isNullOrEmpty()) {
            context?.let {
                Toast.makeText(it, it.getString(R.string.invalid_youtube_id_error), Toast.LENGTH_LONG).show()
            }
            return
        }

        // The previous player gets the same call closePlayer makes; youtubePlayer itself is
        // replaced only in the success callback.
        youtubePlayer?.let {
            (it as p_2).a(true)
        }

        val onFullScreenListener = object : a_2.b_2 {
            override fun a(provider: a_2.e_2, player: p_2, wasRestored: Boolean) {
                val service = player.b
                // A restored player is not handed the ID again, so currentVideoID is sent only on
                // a fresh initialization.
                if (!wasRestored) {
                    try {
                        service.D1(currentVideoID)
                    } catch (e: RemoteException) {
                        throw l_2(e)
                    }
                }
                // Stored before the listeners are registered, so the null-checked blocks below act
                // on this player.
                youtubePlayer = player
                try {
                    service.j0(n_2(mPlayerStateChangeListener))
                } catch (e: RemoteException) {
                    throw l_2(e)
                }
                youtubePlayer?.let {
                    try {
                        (it as p_2).b.O0(o_2(viewStateListener))
                    } catch (e: RemoteException) {
                        throw l_2(e)
                    }
                }
                youtubePlayer?.let {
                    val playerService = (it as p_2).b
                    try {
                        playerService.c()
                    } catch (e: RemoteException) {
                        throw l_2(e)
                    }
                    try {
                        playerService.y()
                    } catch (e: RemoteException) {
                        throw l_2(e)
                    }
                }
            }

            // On failure, closePlayer also leaves full screen and fires the close callback before
            // youtubeVideoLoadFailed receives the ID that failed.
            override fun b(provider: a_2.e_2, result: cv.b_2) {
                closePlayer()
                callback?.youtubeVideoLoadFailed(currentVideoID)
            }
        }

        // Each call initializes the same fragment again; results arrive through the listener
        // object above.
        playerFragment.initialize(DEVELOPER_KEY, onFullScreenListener)
    }

    /**
     * The three buttons registered in the constructor share this handler and are told apart by id;
     * any other id is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imageViewPlayPause -> {
                // Same check as pauseIfPlaying, but here an IllegalStateException is not caught
                // and leaves the handler.
                val isPlaying = youtubePlayer?.let {
                    try {
                        (it as p_2).b.c_5()
                    } catch (e: RemoteException) {
                        throw l_2(e)
                    }
                } == true
                if (isPlaying) {
                    youtubePlayer?.let {
                        try {
                            (it as p_2).b.x()
                        } catch (e: RemoteException) {
                            throw l_2(e)
                        }
                    }
                } else {
                    youtubePlayer?.let {
                        try {
                            (it as p_2).b.f()
                        } catch (e: RemoteException) {
                            throw l_2(e)
                        }
                    }
                }
            }
            R.id.imageViewFullScreen -> {
                toggleFullScreen()
            }
            R.id.imageViewClose -> {
                closePlayer()
            }
        }
    }

    /**
     * Every call to it is null-checked, so with no callback set the notifications are dropped.
     */
    interface PlayerCallback {
        fun youtubeClosePlayerListener()
        fun youtubeFullScreenModeListener()
        fun youtubePIPModeListener()
        fun youtubeVideoLoadFailed(errorString: String?)
        fun youtubeOnPlaying()
    }

    companion object {
        const val INITIAL_FLAGS = 0

        private const val DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY"
    }
}
