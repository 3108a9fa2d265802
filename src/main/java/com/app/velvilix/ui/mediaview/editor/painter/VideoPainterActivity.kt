package com.app.velvilix.ui.mediaview.editor.painter

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import com.app.velvilix.conversation.main.calling.CallServiceTaskInvoker
import com.app.velvilix.conversation.main.utils.XmppUri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import app.log.Logger2
import java.io.File
import velvilix.Loader
import com.app.velvilix.databinding.VideoEditorScreenBinding
import app.painter.VideoPainterBaseActivity
import app.painter.VideoExportCoroutine
import androidx.lifecycle.lifecycleScope
import ja.burhanrashid52.photoeditor.PhotoEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
        /** The player's state (idle, buffering, ready, ended) is only logged. */
        override fun onPlaybackStateChanged(playbackState: Int) {
            Logger2.debug("VideoPainter", "playback state $playbackState")
        }

        companion object {
            init {
                Loader.l(20477606)
            }
        }
    }

    /** Turns the brush over the video on or off. */
    fun A1(enabled: Boolean) {
        photoEditor?.setBrushDrawingMode(enabled)
    }

    /** The drawing layer lies over the attachment's video (mediaUrl), which the export paints on. */
    override fun initUserInterface() {
        super.initUserInterface()
        attachment = intent.getParcelableExtra("ATTACHMENT")!!
        mediaUrl = attachment.uri.path
        photoEditor = PhotoEditor.Builder(this, getBinding().photoEditorView).build()
        getBinding().colorPicker.onColorChangeListener = { color -> photoEditor?.brushColor = color }
        // The drawing layer is a clear picture of the video's size, which the export lays over it.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(mediaUrl)
        videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        retriever.release()
        getBinding().photoEditorView.source.setImageBitmap(Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888))
        z1()
    }

    /** The first tool draws, the done button exports the painted video; the rest are the base's. */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            getBinding().toolIconOne.id -> A1(photoEditor?.brushDrawableMode != true)
            getBinding().fab.id -> onEditingFinished()
        }
    }

    override fun onStart() {
        super.onStart()
        player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
    }

    /** The player built in z1 is released with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun processFingerprintVerification(xmppUri: XmppUri) {
    }

    /** The photo editor screen is included in the video editor's root, over the player view. */
    override fun getBinding(): PhotoEditorScreenBinding =
        PhotoEditorScreenBinding.bind(viewDataBinding.root.getChildAt(1))

    /** The drawing is saved first (a picture the size of the layer); onFileSaved exports. */
    override fun onEditingFinished() {
        saveAttachmentImage(attachment)
    }

    /** The drawing at [path] is laid over the video on the IO dispatcher (VideoExportCoroutine). */
    override fun onFileSaved(path: String) {
        outputFile = path
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(ioDispatcher, block = VideoExportCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Builds the player of the video (mediaUrl) in the player view under the drawing; onStart plays it. */
    fun z1() {
        val player = ExoPlayer.Builder(this).build()
        this.player = player
        viewDataBinding.playerView.player = player
        player.addListener(playerListener)
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(mediaUrl!!))))
        player.prepare()
    }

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
