/*
 * Hosts a video trim editor around an ExoPlayer: it inflates the trimmer layout, wires tap, seek,
 * mute and range listeners to its children, and keeps a trim window (startPosition..endPosition,
 * in milliseconds) in step with the player and the editor's attachment. When TrimPlayerListener
 * sees a ready state while preparing is true, setupTrimRange reads the duration, picks the window,
 * sizes the range handles, saves the range and starts the size load. While the player runs,
 * TrimHandler polls about every 10 ms and passes positions to the listeners through
 * dispatchPosition. The seek bar works on a 0..1000 scale and the range handles on percentages of
 * duration.
 */
package com.app.velvilix.ui.mediaview.editor.trimmer.view

import app.ui.binding.TrimmerBinding
import app.media5.ClickBinder
import app.media5.getVideoDuration
import app.call.LocaleManager
import app.call.SecureSettings
import app.ui.helpers.formatDuration
import app.util4.hideView
import app.util4.showView
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.mediaview.editor.video.VideoEditorFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference
import kotlin.math.ln
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import trimmer.touch.TrimmerGestureTouchListener
import trimmer.touch.TrimmerGestureTouchListenerCopy
import trimmer.touch.TrimmerProgressAdapter
import trimmer.touch.TrimmerProgressListener
import trimmer.touch.TrimmerRangeListener
import trimmer.touch.TrimmerSeekBarListener
import trimmer.touch.TrimmerTapListener
import trimmer.touch.TrimmerTapPauseListener
import trimmer.touch.VideoSizeLoader

class VideoTrimmer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {



    companion object {

        const val INITIAL_VALUE = 0

        /**
         * Toggles the button's selected state, sets player volume 0 when selected and 100
         * otherwise, then records the mute flag on the matching attachment in the editor's view
         * model. With no fragment, no attachment or no match, only the player volume changes.
         */
        fun onMuteClick(trimmer: VideoTrimmer, view: View) {
            view.isSelected = !view.isSelected
            if (view.isSelected) trimmer.setVolume(0) else trimmer.setVolume(100)
            val fragment = trimmer.editorFragment ?: return
            val selected = view.isSelected
            val attachment = fragment.attachment ?: return
            val viewModel = fragment.viewModel
            viewModel.indexOfAttachment(attachment).takeIf { it != -1 }?.let { index ->
                viewModel.getAttachments()[index].setMuted(selected)
            }
        }

        /**
         * Handles one polled position in milliseconds. With start <= end, the seek bar is hidden
         * at or before the trim start and shown after it. At or past endPosition, code-0 polling
         * messages are removed, the player pauses, the overlay shows and endReached is set;
         * otherwise the bar follows the position. Example with start 2000, end 8000 and a 10000 ms
         * clip: 1500 hides the bar, 5000 moves it to 500, and 8010 pauses.
         */
        fun onPlaybackPosition(trimmer: VideoTrimmer, position: Float) {
            val binding = trimmer.binding
            if (binding != null) {
                // Without a player view, the end-of-range check below is skipped too.
                if (binding.playerView == null) return
                val startPosition = trimmer.startPosition
                val shouldBeVisible = !(position <= startPosition && position <= trimmer.endPosition)
                val progress = binding.seekBar

                if (!shouldBeVisible) {
                    progress?.hideView()
                } else {
                    progress?.showView()
                }
            }

            if (position >= trimmer.endPosition) {
                trimmer.progressHandler.removeMessages(0)
                trimmer.mediaPlayer.pause()
                binding?.playOverlay?.showView()
                trimmer.endReached = true
            } else {
                trimmer.setProgressBarPosition(position)
            }
        }

        /**
         * Progress is on a 0..1000 scale, so duration * progress / 1000 gives milliseconds. A user
         * drag outside the window snaps the bar to the nearer edge, and changes not made by the
         * user are ignored. Example: duration 10000 and progress 150 give 1500; with a start of
         * 2000 the bar is set to 200.
         */
        fun onSeekProgress(trimmer: VideoTrimmer, progress: Int, fromUser: Boolean) {
            val duration = trimmer.duration * progress / 1000L
            if (fromUser) {
                if (duration < trimmer.startPosition) {
                    trimmer.setProgressBarPosition(trimmer.startPosition )
                } else if (duration > trimmer.endPosition) {
                    trimmer.setProgressBarPosition( trimmer.endPosition )
                }
            }
        }

        /**
         * mSrc and mediaPlayer must already be set. A start or end of 0 counts as unset, so values
         * restored earlier are kept and only missing ends are filled in.
         */
        fun setupTrimRange(trimmer: VideoTrimmer) {
            val binding = trimmer.binding
            if(binding?.muteButton?.isSelected == true) trimmer.setVolume(0) else trimmer.setVolume(
                100
            )
            binding?.playOverlay?.showView()

            // Everything below divides by duration, so it is read first.
            trimmer.duration = getVideoDuration(trimmer.context, trimmer.mSrc)

            // mMaxDuration reads back duration, so this test holds whenever duration is not -1,
            // and the centred window covers the whole clip. For 12000 ms, start = 6000 - 6000 = 0
            // and end = 6000 + 6000 = 12000, which puts the handles at 0 and 100 percent.
            if (trimmer.duration >= trimmer.mMaxDuration && trimmer.mMaxDuration != -1f) {
                if (trimmer.startPosition == 0f) trimmer.startPosition =
                    trimmer.duration / 2 - trimmer.mMaxDuration / 2
                if (trimmer.endPosition == 0f) trimmer.endPosition =
                    trimmer.duration / 2 + trimmer.mMaxDuration / 2
                if(binding != null) binding.rangeSeekBar.setHandleValue(
                    trimmer.startPosition * 100 / trimmer.duration, 0)
                if(binding != null) binding.rangeSeekBar.setHandleValue(
                    trimmer.endPosition * 100 / trimmer.duration, 1)
            } else if (trimmer.duration <= trimmer.fixedDuration && trimmer.fixedDuration != -1) {
                // Reached only when the first test fails; a fixedDuration of -1 turns this rule
                // off. The window is fixedDuration long and centred on the clip's midpoint.
                if (trimmer.startPosition == 0f) trimmer.startPosition =
                    trimmer.duration / 2 - trimmer.fixedDuration / 2
                if (trimmer.endPosition == 0f) trimmer.endPosition =
                    trimmer.duration / 2 + trimmer.fixedDuration / 2
                if(binding != null) binding.rangeSeekBar.setHandleValue(
                    trimmer.startPosition * 100 / trimmer.duration, 0)
                if(binding != null) binding.rangeSeekBar.setHandleValue(
                    trimmer.endPosition * 100 / trimmer.duration, 1)
            } else {
                if (trimmer.startPosition == 0f) trimmer.startPosition = 0f
                if (trimmer.endPosition == 0f) trimmer.endPosition =
                    trimmer.duration
            }

            trimmer.mediaPlayer.seekTo(trimmer.startPosition.toLong())
            trimmer.selectedDuration = trimmer.endPosition - trimmer.startPosition

            // The same tests give the handles' outer limits as percentages, whatever start and end
            // were restored; the whole-clip case is (0, 100).
            val container: Pair<Float, Float>
            if (trimmer.duration >= trimmer.mMaxDuration && trimmer.mMaxDuration != -1f) {
                container = Pair(
                    (trimmer.duration / 2 - trimmer.mMaxDuration / 2) * 100 / trimmer.duration,
                    (trimmer.duration / 2 + trimmer.mMaxDuration / 2) * 100 / trimmer.duration
                )
            } else if (trimmer.duration <= trimmer.fixedDuration && trimmer.fixedDuration != -1) {
                container = Pair(
                    (trimmer.duration / 2 - trimmer.fixedDuration / 2) * 100 / trimmer.duration,
                    (trimmer.duration / 2 + trimmer.fixedDuration / 2) * 100 / trimmer.duration
                )
            } else {
                container = Pair(0f, 100f)
            }

            // Convert the percentage range into handle positions on the range bar
            if (binding != null) {
                val rangeSeekBar = binding.rangeSeekBar
                val handlePositions = ArrayList<Float>()
                for (index in 0 until 2) {
                    // The left limit shifts left by its percent of the thumb width, and the right
                    // limit shifts right by the remaining percent. Example: viewWidth 1000,
                    // thumbWidth 40 and limits (25, 75) give 250 - 10 = 240 and 750 + 10 = 760, so
                    // maxWidth is 520.
                    val value = if (index == 0) {
                        container.first * rangeSeekBar.viewWidth / 100 -
                            container.first * rangeSeekBar.thumbWidth / 100
                    } else {
                        container.second * rangeSeekBar.viewWidth / 100 +
                            (100 - container.second) * rangeSeekBar.thumbWidth / 100
                    }
                    handlePositions.add(value)
                }
                rangeSeekBar.maxWidth = handlePositions[1] - handlePositions[0]
                // Each handle is passed its own current position through moveHandle after maxWidth
                // has changed.
                rangeSeekBar.moveHandle(rangeSeekBar, 0, rangeSeekBar.getTrimHandles()[0].position)
                rangeSeekBar.moveHandle(rangeSeekBar, 1, rangeSeekBar.getTrimHandles()[1].position)
            }

            trimmer.saveTrimRange()

            // The file size is read off the main thread; the size label is redrawn once it is known.
            ClickBinder.getOrCreateAttachListener(trimmer).launch(Dispatchers.IO) {
                VideoSizeLoader(trimmer).load()
            }

            trimmer.updateTimeLabel()

            // Setup always leaves the player paused at the trim start, with the overlay shown.
            trimmer.mediaPlayer.pause()
        }
    }

    /**
     * Assigned from outside; it must be set before setupTrimRange, setVolume or dispatchPosition
     * runs. stopPlayback checks isInitialized instead.
     */
    lateinit var mediaPlayer: ExoPlayer
    lateinit var mSrc: Uri
    /**
     * Clip length in milliseconds. It is 0 until setupTrimRange runs, and dispatchPosition and
     * setProgressBarPosition do nothing while it is 0.
     */
    var duration: Float = 0f
    var fileSize: Long = 0
    var selectedDuration = 0f
    /**
     * Window bounds in milliseconds; setupTrimRange reads 0 as unset.
     */
    var startPosition = 0f
    var endPosition = 0f
    /**
     * While true, TrimPlayerListener runs setupTrimRange on the next ready state and then clears
     * it.
     */
    var preparing = false
    /** File path of mSrc, from which the player is built on every resume. */
    lateinit var srcPath: String
    var isSeeking = false
    var label: String? = null
    /**
     * Required clip length in milliseconds for the second window rule in setupTrimRange; -1
     * disables that rule.
     */
    var fixedDuration = -1
    /**
     * When null, mute and range changes affect only the player and are not saved to an attachment.
     */
    var editorFragment: VideoEditorFragment? = null
    /**
     * Index 0 holds the TrimmerProgressAdapter added in init, and dispatchPosition(false) calls
     * only that listener.
     */
    val listeners = ArrayList<TrimmerProgressListener>()
    var endReached = true

    val progressHandler = TrimHandler(this)

    /**
     * Non-null once init finishes, because bindViews throws rather than return null; the second
     * init block relies on this with !!.
     */
    val binding: TrimmerBinding?

    val playerListener = TrimPlayerListener(this)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.trimmer_view, this, false, )
        addView(view)
        binding = bindViews(view)
    }

    init {
        with(listeners) {
            // Added first so that it sits at index 0.
            add(TrimmerProgressAdapter(this@VideoTrimmer))
        }
        val tapDetector = GestureDetector(context, TrimmerTapListener(this))
        binding!!.playerView.setOnTouchListener(TrimmerGestureTouchListener(tapDetector))
        binding!!.muteButton.setOnClickListener { view -> onMuteClick(this, view) }
        binding!!.seekBar.setOnSeekBarChangeListener(TrimmerSeekBarListener(this))
        val tapPauseDetector = GestureDetector(context,
            TrimmerTapPauseListener(this)
        )
        // Besides its change listener, the seek bar gets its own tap detector driving
        // TrimmerTapPauseListener.
        with(binding!!.seekBar) {
            setOnTouchListener(TrimmerGestureTouchListenerCopy(tapPauseDetector))
        }

        val trimmerRangeListener = TrimmerRangeListener(this)
        val rangeSeekBarView = binding!!.rangeSeekBar
        if (rangeSeekBarView.rangeListeners == null) {
            rangeSeekBarView.rangeListeners =
                ArrayList()
        }
        rangeSeekBarView.rangeListeners?.add(trimmerRangeListener)

        // The left trim handle's width becomes the horizontal inset for the timeline, seek bar,
        // time label and mute button.
        val margin =
            (rangeSeekBarView.getTrimHandles().get(0).width)

        val paramsTimeline =
            (binding!!.timeLine.getLayoutParams() as FrameLayout.LayoutParams)
        paramsTimeline.setMargins(margin, 0, margin, 0)
        binding!!.timeLine.setLayoutParams(paramsTimeline)

        val paramsPlayer = (binding!!.seekBar.getLayoutParams() as RelativeLayout.LayoutParams)
        paramsPlayer.setMargins(margin, paramsPlayer.topMargin,margin, paramsPlayer.bottomMargin)
        binding!!.seekBar.setLayoutParams(paramsPlayer)

        // A ShapeDrawable without a shape fills its bounds with its paint, so the thumb is a dp_10
        // by dp_4 rectangle in backgroundPrimary.
        val progressDrawable = ShapeDrawable()
        progressDrawable.paint.color = ContextCompat.getColor(binding!!.seekBar.getContext(),
            R.color.backgroundPrimary)

        progressDrawable.setIntrinsicHeight(binding!!.seekBar.getContext()
            .getResources().getDimensionPixelOffset(R.dimen.dp_4))
        progressDrawable.setIntrinsicWidth((binding!!.seekBar.getContext()
            .getResources().getDimensionPixelOffset(R.dimen.dp_10)))
        binding!!.seekBar.setThumb(progressDrawable)

        val paramsTime = binding!!.timeLabel.getLayoutParams() as RelativeLayout.LayoutParams
        paramsTime.setMargins(margin, 0, margin, 0)
        binding!!.timeLabel.setLayoutParams(paramsTime)

        val paramsMute = binding!!.muteButton.getLayoutParams() as RelativeLayout.LayoutParams
        // setMargins takes left, then right. English and unlisted languages therefore inset the
        // left side by the handle width, while Arabic moves that inset to the right; the other
        // side gets 10 raw pixels.
        val language =
        SecureSettings(VelvilixApp.instance).getLanguage2()
        val (start,end) = when(language){
            LocaleManager.LocaleLanguage.ENGLISH -> margin to 10
            LocaleManager.LocaleLanguage.ARABIC -> 10 to margin
            else -> margin to 10
        }
        paramsMute.setMargins(start, 0, end, 0)
        binding!!.muteButton.setLayoutParams(paramsMute)
    }

    // Polls the playback position while the player is running
    class TrimHandler(view: VideoTrimmer) :
        Handler() {
        /**
         * Held weakly so that queued messages do not keep the trimmer alive.
         */
        private val viewRef: WeakReference<VideoTrimmer> = WeakReference(view)

        /**
         * Any message, whatever its code, reports the position to all listeners and, while the
         * player is playing, posts code 0 again 10 ms later. The loop ends when playback stops or
         * when onPlaybackPosition removes code 0 at the range end; TrimPlayerListener starts it
         * with code 2.
         */
        override fun handleMessage(msg: Message) {
            val view = viewRef.get()
            if ((view != null && view.binding?.playerView != null)) {

                view.dispatchPosition(true)
                val player = view.findViewById<PlayerView>(R.id.player_view).player
                if (player != null && player.isPlaying) {
                    sendEmptyMessageDelayed(0, 10)
                }
            }
        }
    }



    /**
     * Looks up the required children in a fixed order. missingId always names the lookup in
     * progress, so the exception reports the first id not found. textTimeSelection, layout_seekBar
     * and layoutVolume must exist but are not kept, and the root must be a RelativeLayout.
     */
    private fun bindViews(view: View): TrimmerBinding {
        var missingId = R.id.muteButton
        val playBtn = ViewBindings.findChildViewById<ImageButton>(view, missingId)
        if (playBtn != null) {
            missingId = R.id.seekBar
            val seekBar = ViewBindings.findChildViewById<SeekBar>(view, missingId)
            if (seekBar != null) {
                missingId = R.id.playOverlay
                val playOverlay = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (playOverlay != null) {
                    missingId = R.id.textTimeSelection
                    val textTimeSelection = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                    if (textTimeSelection != null) {
                        missingId = R.id.layout_seekBar
                        val layoutSeekBar = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                        if (layoutSeekBar != null) {
                            missingId = R.id.timeLabel
                            val txtStartDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                            if (txtStartDuration != null) {
                                missingId = R.id.sizeLabel
                                val txtEndDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                if (txtEndDuration != null) {
                                    missingId = R.id.rangeSeekBar
                                    val rangeSeekBar = ViewBindings.findChildViewById<RangeSeekBarView>(view, missingId)
                                    if (rangeSeekBar != null) {
                                        missingId = R.id.layoutVolume
                                        val layoutVolume = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                                        if (layoutVolume != null) {
                                            missingId = R.id.timeLine
                                            val timeLine = ViewBindings.findChildViewById<TimeLineView>(view, missingId)
                                            if (timeLine != null) {
                                                missingId = R.id.player_view
                                                val player = ViewBindings.findChildViewById<PlayerView>(view, missingId)
                                                if (player != null) {
                                                    return TrimmerBinding(
                                                        view as RelativeLayout,
                                                        playBtn,
                                                        seekBar, playOverlay, txtStartDuration, txtEndDuration,
                                                        rangeSeekBar, timeLine, player
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Maps milliseconds onto the 0..1000 scale; for duration 10000, position 2500 gives 250.
     */
    private fun setProgressBarPosition(position: Float) {
        if (duration <= 0) return
        binding?.seekBar?.progress = (1000L * position / duration).toInt()

    }

    private val mMaxDuration: Float
        get() = duration

    // Maps the 0..100 volume onto a logarithmic player volume
    private fun setVolume(volume: Int) {
        // Volume 100 gives value 0 and gain 1.0, and volume 0 gives ln 100 / ln 100 and gain 0.
        // Volume 50 gives 1 - ln 50 / ln 100, about 0.15. The callers shown pass only 0 or 100.
        val value = 100 - volume
        val log = (if (value > 0) ln(value.toDouble()) else 0.0)
        val volume = 1 - log / ln(100.0)
        mediaPlayer.volume = volume.toFloat()
    }

    /**
     * Saves the range to the attachment and widens a selection under 1000 ms to one second. The
     * end moves later if more than the shortfall remains after it; otherwise the start moves
     * earlier if it is greater than the shortfall. Only the saved values change, and
     * selectedDuration must already match the window. Example: 2000..2400 in a 10000 ms clip has a
     * shortfall of 600 and is saved as 2000..3000.
     */
    fun saveTrimRange() {
        var start = startPosition
        var end = endPosition

        // Stretch selections shorter than one second
        if (selectedDuration < 1000) {
            if (duration - end > 1000 - selectedDuration) {
                end += 1000 - selectedDuration
            } else if (start > 1000 - selectedDuration) {
                start -= 1000 - selectedDuration
            }
        }
        val fragment = editorFragment
        if (fragment != null) {
            val attachment = fragment.attachment
            if (attachment != null) {
                val viewModel = fragment.viewModel
                viewModel.indexOfAttachment(attachment).takeIf { it != -1 }?.let { index ->
                    val item = viewModel.getAttachments()[index]
                    item.setTrimStart(start)
                    item.setTrimEnd(end)
                }
            }
        }
    }

    /**
     * Nothing is sent before a duration is known. Passing true sends the player's position to
     * every listener; passing false sends it only to the first.
     */
    fun dispatchPosition(hasMessages: Boolean) {
        if (duration == 0f) return
        val pos = mediaPlayer.currentPosition
        if (hasMessages) {
            listeners.forEach {
                it.onProgress(pos.toFloat())
            }
        } else {
            listeners[0].onProgress(pos.toFloat())
        }
    }

    fun stopPlayback() {
        binding?.playOverlay?.showView()
        if (this::mediaPlayer.isInitialized) {
            mediaPlayer.pause()
        }
    }

    fun updateTimeLabel() {
        binding?.timeLabel?.text =
            String.format("%s - %s", formatDuration(startPosition.toLong()),
                formatDuration(endPosition.toLong())
            )
    }

    fun updateSizeLabel() {
        val duration = formatDuration(selectedDuration.toLong())
        // Size is estimated in proportion to the selected time. For example, 20,000,000 bytes over
        // 10000 ms with 2500 ms selected gives 5,000,000 bytes.
        val size = UIHelper.fileSizeToStringWithAccuracy(context, (fileSize / this.duration * selectedDuration).toLong())
        binding?.sizeLabel?.text = String.format("%s | %s", duration, size)
    }

}
