package com.app.velvilix.ui.mediaview.editor.painter

import android.view.View
import com.app.velvilix.conversation.main.calling.CallServiceTaskInvoker
import com.app.velvilix.conversation.main.utils.XmppUri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import velvilix.Loader
import com.app.velvilix.databinding.VideoEditorScreenBinding
import app.painter.VideoPainterBaseActivity
import app.ui.binding.PhotoEditorScreenBinding

// The methods of this class are implemented in the native "velvilix" library
class VideoPainterActivity : VideoPainterBaseActivity<VideoEditorScreenBinding>(VideoEditorScreenBinding::inflate), View.OnClickListener {
    @JvmField
    var videoWidth = 0

    @JvmField
    var videoHeight = 0

    @JvmField
    var cropLeft = 0

    @JvmField
    var cropTop = 0

    @JvmField
    var rotationDegrees = 0

    @JvmField
    var progressDialog: ProgressDialogFragment? = null

    @JvmField
    var mediaUrl: String? = null

    @JvmField
    var player: ExoPlayer? = null

    @JvmField
    var outputFile: String? = null

    @JvmField
    var currentIndex = 0

    @JvmField
    var startPosition = 0

    @JvmField
    val callHelper = CallServiceTaskInvoker(1)

    @JvmField
    val playerListener = PlaybackListener()

    /**
     * onPlaybackStateChanged is external, and this class's own initialiser runs Loader.l. The
     * outer class loads the "velvilix" library, so the outer class must be initialised before this
     * listener receives callbacks.
     */
    class PlaybackListener : Player.Listener {
        external override fun onPlaybackStateChanged(playbackState: Int)

        companion object {
            init {
                Loader.l(20477606)
            }
        }
    }

    external fun A1(enabled: Boolean)

    external override fun initUserInterface()

    external override fun onClick(v: View?)

    external override fun onStart()

    external override fun onStop()

    external override fun processFingerprintVerification(xmppUri: XmppUri)

    external override fun getBinding(): PhotoEditorScreenBinding

    external override fun onEditingFinished()

    external override fun onFileSaved(path: String)

    external fun z1()

    companion object {
        @JvmField
        var instanceCount = 0

        init {
            // The library load comes before Loader.l, so the native entry point is available when
            // Loader.l is called.
            System.loadLibrary("velvilix")
            Loader.l(-2095351286)
        }
    }
}
