/*
 * Backs a ViewPager that pages through a list of attachments, showing videos in an ExoPlayer view,
 * audio through the application-wide playback controller, and anything else as a Glide-loaded
 * zoomable image. instantiateItem only inflates a layout chosen by MIME prefix and loads images.
 * The real setup happens in setPrimaryItem, which runs once per newly shown position: it releases
 * the previous video player and wires the caption, player or audio button for the new page. The
 * shown page's caption view is kept in a shared field that toggling, double taps and the
 * collapse/expand logic all act on. The host forwards onResume, onStop and onDestroy so the
 * tracked video player is resumed, stopped and released.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails

import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import app.call.bridge.ChatUtils2.containsHtmlTag
import app.call.bridge.ChatUtils2.formatDuration
import androidx.core.text.HtmlCompat
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import app.log.Logger2 as Logger
import app.playback.PlaybackController
import app.playback.PlaybackEvent
import app.util4.hideView
import app.util4.invisibleView
import app.util4.showView
import app.util4.simpleTagName
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.util.views.TouchImageView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.gson.Gson
import java.io.File
import com.bumptech.glide.request.RequestOptions

/**
 * The callbacks let the host animate its toolbar, reset its stored seek position and switch
 * keep-screen-on. lastPlayerSeekPosition is where every newly built video player starts, until
 * resetSeekPosition sets it to 0.
 */
class MediaDetailsViewPagerAdapter(
    private val mediaList: List<Attachment>,
    private val gson: Gson,
    private val toolbarAnimation: () -> Unit,
    private val toolbarAnimationWhenGone: () -> Unit,
    private val resetPlayerSeekPosition: () -> Unit,
    private val keepOnScreenCallBack: (Boolean) -> Unit,
    private var lastPlayerSeekPosition: Long
) : PagerAdapter(),
    View.OnClickListener {

    /**
     * Caption view of the page last set up. toggleViewsVisibility, onMediaDoubleTap and collapsed
     * caption rendering all read or write this view, not a view passed to them.
     */
    private var caption: TextView? = null
    /**
     * A single flag for the whole adapter, flipped on every caption tap. It is passed to
     * setMediaCaption as its collapsed argument, so the first tap expands.
     */
    private var isCaptionExpanded: Boolean = false
    /**
     * Starts at -1 so the first setPrimaryItem call, for position 0 too, passes the repeat guard.
     */
    private var lastSeenItem = -1
    /**
     * PlayerView of the video page currently shown, or null. It is kept so its player can be
     * released on page change, destroy, stop and resume.
     */
    private var myPreviousPlayedVideoView: PlayerView? = null
    /**
     * Cleared after the first page setup of any kind. So only a video shown as the very first page
     * starts playing by itself; a video reached by swiping waits for the user.
     */
    private var videoAutoPlayForFirstClick = true
    /**
     * Wraps the audio container whose button was last pressed. It is replaced on every new play,
     * after resetting the old one's UI, so playback events only drive one page.
     */
    private var audioMessageViewWrapper: AudioMessageViewWrapper? = null

    /**
     * Registered as the controller's listener each time playback starts from this adapter.
     * Completion and errors both return the wrapper's UI to its idle state, and stop events change
     * nothing.
     */
    private val audioPlayerEvents: (PlaybackEvent) -> Unit = {
        when (it) {
            is PlaybackEvent.PlaybackCompleted -> {
                audioMessageViewWrapper?.resetPlayerUi()
            }

            is PlaybackEvent.PlaybackError -> {
                audioMessageViewWrapper?.resetPlayerUi()
            }

            is PlaybackEvent.PlaybackPaused -> {
                audioMessageViewWrapper?.onPause()
            }

            is PlaybackEvent.PlaybackStarted -> {
                audioMessageViewWrapper?.onStart()
                // The wrapper's speed control is set from the speed carried by the start event.
                audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(it.playbackSpeed)
            }

            is PlaybackEvent.ProgressUpdate -> {
                audioMessageViewWrapper?.apply {
                    // Only the message shown in the wrapper takes the progress
                    if (it.message?.uuid.equals(currentMessage?.uuid) && this.isVisible) {
                        updatePlaybackProgress(it.progress, it.duration)
                    }
                }
            }

            is PlaybackEvent.PlaybackStopped -> {
            }
        }
    }

    /**
     * Builds a fresh ExoPlayer for one local video file and attaches it to the page's PlayerView.
     * If the attachment URI has no path it returns before any player exists, leaving the view
     * without a player.
     */
    private fun initializePlayer(
        captionString: String,
        context: Context,
        playerView: PlayerView,
        attachment: Attachment
    ) {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val path = attachment.uri.path ?: return
        val extractorsFactory = DefaultExtractorsFactory()
        val drmSessionManagerProvider: DrmSessionManagerProvider =
            DefaultDrmSessionManagerProvider()
        // Loading checks for continuation every 1048576 bytes. The explicit progressive source
        // given to setMediaSource is what plays; the builder's DefaultMediaSourceFactory would
        // only apply to items set as MediaItems.
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy(-1)
        val uri = MediaItem.fromUri(Uri.fromFile(File(path)))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setDrmSessionManagerProvider(drmSessionManagerProvider)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(uri)
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        val exoPlayer = ExoPlayer
            .Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply {
                setMediaSource(mediaSource)
                // Autoplays only while the first-click flag is still set, then clears it, so any
                // player built later opens paused.
                if (videoAutoPlayForFirstClick) {
                    playWhenReady = true
                }
                videoAutoPlayForFirstClick = false
            }
        playerView.player = exoPlayer
        val captionTextView = playerView.findViewById<TextView>(R.id.caption)
        captionTextView?.also {
            // Collapsed by default. Collapsed rendering writes into the caption field, which
            // setPrimaryItem has already pointed at this page's caption view.
            setMediaCaption(it, captionString)
        }
        caption = captionTextView
        // The seek is issued before prepare so playback begins at the stored position rather than
        // at 0.
        exoPlayer.seekTo(lastPlayerSeekPosition)
        exoPlayer.prepare()
        playerView.requestFocus()
        playerView.player?.addListener(object : Player.Listener {
            // Keep-screen-on follows actual playback. When the video ends, it turns off and the
            // host resets its seek position, so the next player starts from the beginning. READY
            // while paused also turns it off.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        keepOnScreenCallBack.invoke(false)
                        resetPlayerSeekPosition.invoke()
                    }

                    Player.STATE_READY -> {
                        if (exoPlayer.isPlaying) {
                            keepOnScreenCallBack.invoke(true)
                        } else {
                            keepOnScreenCallBack.invoke(false)
                        }
                    }

                    else -> {}
                }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

        })
        // A tap on the video shows or hides the toolbar and the caption together.
        playerView.setOnClickListener {
            toggleViewsVisibility()
        }
    }

    /**
     * Toggles the overlay on a double tap only when the caption's visibility and the image's zoom
     * state match one of two cases: visible or invisible while not zoomed, or GONE while zoomed.
     * An empty caption uses INVISIBLE as its shown state, since toggleViewsVisibility never fades
     * it in. Any other combination leaves the overlay as it is.
     */
    private fun onMediaDoubleTap(touchImageView: TouchImageView) {
        this.caption?.let {
            if (it.text.isNotEmpty()) {
                if (it.visibility == View.VISIBLE && !touchImageView.isZoomed()) {
                    toggleViewsVisibility()
                } else if (it.visibility == View.GONE && touchImageView.isZoomed()) {
                    toggleViewsVisibility()
                }
            } else {
                if (it.visibility == View.INVISIBLE && !touchImageView.isZoomed()) {
                    toggleViewsVisibility()
                } else if (it.visibility == View.GONE && touchImageView.isZoomed()) {
                    toggleViewsVisibility()
                }
            }
        }
    }

    /**
     * Once onStop has stopped an ExoPlayer it sits idle, so prepare is needed again before
     * playWhenReady can restart the video.
     */
    fun onResume() {
        myPreviousPlayedVideoView?.let { playerView ->
            playerView.player?.apply {
                playWhenReady = true
                prepare()
            }
            playerView.requestFocus()
        }
    }

    fun onStop() {
        myPreviousPlayedVideoView?.player?.stop()
    }

    /**
     * Callers only pass text of at least maxLength characters, so the subSequence is in range. For
     * a 300-character caption the view shows characters 0 to 119 followed by the read-more string.
     */
    private fun readMore(captionView: TextView, text: CharSequence, maxLength: Int = 120) {
        val plainText = text.subSequence(0, maxLength).toString() + captionView.context.getString(
            R.string.preference_title_show_more
        )
        val ss = SpannableString(plainText)
        // The last 10 characters are the read-more suffix
        ss.setSpan(StyleSpan(Typeface.BOLD), ss.length - 10, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.WHITE), ss.length - 10, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        captionView.text = ss
    }

    /**
     * Shows a caption under 120 characters in full; from 120 on, it cuts the caption via readMore.
     * An empty caption leaves the text untouched and, only when animating, fades the view out to
     * INVISIBLE. Animation is requested only by caption taps.
     */
    private fun setCollapsedMediaCaption(caption: CharSequence, animate: Boolean) {
        if (caption.isEmpty()) {
            if (animate) {
                this.caption?.apply {
                    this.animation =
                        AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out)
                    invisibleView()
                }
            }
        } else {
            if (caption.length < 120) {
                this.caption?.text = caption
            } else {
                val captionView = this.caption
                captionView?.also {
                    readMore(it, caption)
                }
            }
            if (animate) {
                this.caption?.apply {
                    this.animation =
                        AnimationUtils.loadAnimation(this.context, android.R.anim.fade_in)
                    showView(this)
                }
            }
        }
    }

    /**
     * Captions containing HTML tags are parsed into styled text first. In expanded mode, text of
     * 1000 or more characters keeps its first 1000 characters plus "...". For example, 1500
     * characters become 1003, while 999 are shown whole.
     */
    private fun setMediaCaption(
        textView: TextView,
        captionText: String,
        collapsed: Boolean = true,
        isFromClick: Boolean = false
    ) {
        val spanned = if (containsHtmlTag(captionText)) {
            HtmlCompat.fromHtml(captionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            captionText
        }
        if (collapsed) {
            setCollapsedMediaCaption(spanned, isFromClick)
        } else {
            textView.text =
                if (spanned.length >= 1000) {
                    spanned.replaceRange(1000, spanned.length, "...")
                } else {
                    spanned
                }
        }
    }

    /**
     * Besides removing the page, it resets the host's seek position, turns keep-screen-on off and,
     * through onDestroy, releases the tracked video player.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        resetPlayerSeekPosition()
        keepOnScreenCallBack(false)
        myPreviousPlayedVideoView?.clearFocus()
        onDestroy()
        container.removeView(view as View)
    }

    /**
     * Releases the player and drops both references, so later onResume and onStop calls do nothing
     * until setPrimaryItem tracks a new video.
     */
    fun onDestroy() {
        myPreviousPlayedVideoView?.also { playerView ->
            playerView.player?.release()
            playerView.player = null
            myPreviousPlayedVideoView = null
        }
    }

    override fun getCount(): Int {
        return mediaList.size
    }

    /**
     * Current position of the tracked video in milliseconds, or 0 when no video page is tracked.
     */
    val playerCurrentPosition: Long
        get() = myPreviousPlayedVideoView?.player?.currentPosition ?: 0L

    /**
     * Video and audio pages are only inflated here; their player or controller is attached in
     * setPrimaryItem once the page becomes primary. Other MIME types are treated as images and
     * loaded at once, with a placeholder and no crossfade.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val attachment = mediaList[position]
        val layout: ViewGroup = when {
            attachment.mime.startsWith("video/") -> {
                inflater.inflate(R.layout.item_exo_file_details_pager, container, false) as ViewGroup
            }
            attachment.mime.startsWith("audio/") -> {
                inflater.inflate(R.layout.item_audio_and_voice_pager, container, false) as ViewGroup
            }
            else -> {
                val viewGroup = inflater.inflate(R.layout.media_details_pager_item, container, false) as ViewGroup
                val mediaLocation = attachment.uri
                val photoDetailsMediaView = viewGroup.findViewById<ImageView>(R.id.imageView)
                Glide.with(context)
                    .asDrawable()
                    .load(mediaLocation)
                    .placeholder(R.drawable.ic_send_photo)
                    .apply(RequestOptions().dontAnimate())
                    .into(photoDetailsMediaView)
                viewGroup
            }
        }
        // The inflated root view is also the page key, which isViewFromObject matches by identity.
        container.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, objectdata: Any): Boolean {
        return view === objectdata
    }

    /**
     * Always runs the host's toolbar animation, then flips the caption. A caption with text fades
     * between VISIBLE and hidden. An empty caption switches without animation, from INVISIBLE to
     * hidden or otherwise to INVISIBLE, so the caption's state still moves in step with the
     * toolbar.
     */
    private fun toggleViewsVisibility() {
        toolbarAnimation.invoke()
        this.caption?.apply {
            if (this.text.isNotEmpty()) {
                if (this.visibility == View.VISIBLE) {
                    this.animation =
                        AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out)
                    hideView(this)
                } else {
                    this.animation =
                        AnimationUtils.loadAnimation(this.context, android.R.anim.fade_in)
                    showView(this)
                }
            } else {
                if (this.visibility == View.INVISIBLE) {
                    hideView(this)
                } else {
                    invisibleView()
                }
            }
        }
    }

    /**
     * Only taps on the image view, registered for image pages, toggle the overlay.
     */
    override fun onClick(view: View?) {
        view?.also { mediaDetailsView ->
            if (mediaDetailsView.id == R.id.imageView) {
                toggleViewsVisibility()
            }
        }
    }

    /**
     * ViewPager calls this repeatedly for the same page, so the position guard makes the setup run
     * once per change of shown page.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, currentView: Any) {
        if (lastSeenItem == position) return
        val view = currentView as ViewGroup
        lastSeenItem = position
        val attachment = mediaList[position]
        // A caption may hold a JSON call-to-action. If it parses, the caption is replaced by its
        // ctaCaption. Plain text makes Gson throw, which is caught. The parsed flag is set either
        // way, so each attachment is parsed at most once.
        if (!TextUtils.isEmpty(attachment.caption) && !attachment.isCtaCaptionParsed) {
            try {
                val cta = gson.fromJson(
                    attachment.caption,
                    CtaModel::class.java
                )
                cta?.also { attachment.caption = it.ctaCaption }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            attachment.isCtaCaptionParsed = true
        }
        // Any video from the previous page is released and its seek position reset before the new
        // page is set up, so at most one player stays live.
        val previousVideoView = myPreviousPlayedVideoView
        if (previousVideoView != null) {
            previousVideoView.player?.release()
            resetPlayerSeekPosition()
            myPreviousPlayedVideoView = null
        }
        val textView = view.findViewById<TextView>(R.id.caption)
        // Each tap renders the caption from the attachment's current text. The first tap shows the
        // long form, up to 1000 characters; the next collapses it with a fade.
        textView?.setOnClickListener {
            val ctaCaptionText = attachment.caption
            setMediaCaption(
                textView,
                ctaCaptionText,
                isCaptionExpanded,
                true
            )
            isCaptionExpanded = !isCaptionExpanded
        }

        this.caption = textView
        if (attachment.mime.startsWith("video/")) {
            myPreviousPlayedVideoView = view.findViewById(R.id.playerView) as PlayerView
            // Audio played through the shared controller is paused so it does not overlap the
            // video.
            val playbackController = VelvilixApp.get().playbackController
            if (playbackController?.isPlaying() == true) {
                playbackController.pause()
            }
            val s = attachment.caption ?: ""
            initializePlayer(s, myPreviousPlayedVideoView!!.context, myPreviousPlayedVideoView!!, attachment)
        } else if (attachment.mime.startsWith("audio/")) {
            keepOnScreenCallBack(false)
            videoAutoPlayForFirstClick = false
            toolbarAnimationWhenGone.invoke()
            try {
                // Without a controller, or without a message in the current conversation whose
                // uuid matches the attachment, the audio page is left without its button and
                // runtime set up.
                val playbackController = VelvilixApp.get().playbackController ?: return
                if (playbackController.isPlaying()) {
                    playbackController.pause()
                }
                val audioPlayerContainer = view.findViewById<ConstraintLayout>(R.id.audioPlayerContainer)
                val currentConversation = VelvilixApp.get().currentConversation
                val message = currentConversation?.messages?.find {
                    it.uuid.equals(attachment.uuid.toString())
                } ?: return
                // The message is stored as the container's tag so the play button's handler can
                // read it back from its parent.
                audioPlayerContainer.tag = message
                val runtimeTextView = audioPlayerContainer.findViewById<AppCompatTextView>(R.id.runtime)
                val audioProgressSeekBar = audioPlayerContainer.findViewById<AppCompatSeekBar>(R.id.audioProgressSeekBar)
                // If the controller already holds this message, the bar and the "position /
                // duration" text resume from the controller's state. Otherwise only the message's
                // stored runtime is shown.
                if (playbackController.getMessage()?.uuid.equals(message.uuid, ignoreCase = true)) {
                    if (playbackController.isPlaying() || playbackController.isPaused()) {
                        val startTime = playbackController.getCurrentPosition()
                        val runtime = playbackController.getDuration()
                        if (audioProgressSeekBar != null) {
                            // The bar's max is set to the runtime and progress is the current
                            // position in the same unit. For example, 30000 of 60000 fills half
                            // the bar. A non-positive runtime fills the bar.
                            audioProgressSeekBar.max = runtime
                            val progress = if (runtime <= 0) audioProgressSeekBar.max else startTime
                            audioProgressSeekBar.progress = progress
                        }
                        runtimeTextView?.apply {
                            showView(this)
                            text = String.format("%s / %s", formatDuration(startTime), formatDuration(runtime))
                        }
                    }
                } else {
                    runtimeTextView?.apply {
                        showView(this)
                        text = formatDuration(message.fileParams.runtime)
                    }
                }
                val button = audioPlayerContainer.findViewById<AppCompatImageButton>(R.id.audioPlayerButton)
                // For the controller's current message, a tap pauses, resumes or restarts it from
                // 0. For any other message, active playback is stopped and reset first, then this
                // message plays from 0. In both start paths a new wrapper and the adapter's
                // listener are installed before playback begins.
                button?.setOnClickListener {
                    val layout = it.parent as ConstraintLayout
                    val msg = layout.tag as? Message?
                    val controller = VelvilixApp.get().playbackController ?: return@setOnClickListener
                    if (controller.getMessage()?.uuid.equals(message.uuid, ignoreCase = true)) {
                        if (controller.isPlaying()) {
                            controller.pause()
                        } else {
                            audioMessageViewWrapper?.resetPlayerUi()
                            audioMessageViewWrapper = AudioMessageViewWrapper(audioPlayerContainer)
                            controller.setListener(audioPlayerEvents)
                            if (controller.isPaused()) {
                                controller.resume()
                            } else {
                                controller.play(msg, 0, false);
                            }
                        }
                    } else {
                        if (controller.isPlaying() || controller.isPaused()) {
                            controller.stop()
                            controller.reset()
                        }
                        audioProgressSeekBar?.also {
                            // With no runtime on the tagged message, the bar's max falls back to
                            // 100.
                            val max = msg?.fileParams?.runtime ?: 100
                            it.max = max
                        }
                        audioMessageViewWrapper?.resetPlayerUi()
                        audioMessageViewWrapper = AudioMessageViewWrapper(audioPlayerContainer)
                        controller.setListener(audioPlayerEvents)
                        controller.play(msg, 0, false);
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught here; the log says the data source could
                // not be set.
                Logger.error(this.simpleTagName(), "Can not set data source ${e.localizedMessage}")
            }
        } else {
            // Image pages: keep-screen-on is turned off, and any audio is paused.
            keepOnScreenCallBack(false)
            val playbackController = VelvilixApp.get().playbackController
            if (playbackController?.isPlaying() == true) {
                playbackController.pause()
            }
            val touchImageView = view.findViewById<TouchImageView>(R.id.imageView)
            touchImageView.setOnClickListener(this)
            // A confirmed single tap toggles the overlay, and a double tap defers to
            // onMediaDoubleTap, which weighs the zoom state.
            touchImageView.setDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    toggleViewsVisibility()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    onMediaDoubleTap(touchImageView)
                    return true
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return false
                }
            })
            this.caption?.also { captionView ->
                val captionText = attachment.caption
                // Image captions always start collapsed and without animation.
                setMediaCaption(captionView, captionText)
            }
            videoAutoPlayForFirstClick = false
        }
    }

    fun resetSeekPosition() {
        lastPlayerSeekPosition = 0
    }
}
