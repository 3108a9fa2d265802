/*
 * Updates an audio message layout to show the playback position: it sets the progress on the
 * layout's seek view and shows a "position / duration" label. The same progress value drives both
 * the bar and the left half of the label.
 */
package com.app.velvilix.conversation.main.ui.util

import com.app.velvilix.R
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.bridge.ChatUtils2 as ChatUtils
import com.google.android.material.progressindicator.LinearProgressIndicator

object ViewUtils {
    fun setAudioMessageSeekBar(progress: Int, duration: Int, audioLayout: ConstraintLayout) {
        val seekBarView = audioLayout.findViewById<View>(R.id.audio_seek_bar)
        // R.id.audio_seek_bar may be an AppCompatSeekBar or a LinearProgressIndicator, and exactly
        // one of these two variables ends up non-null. The view must exist and be one of those
        // types, because the cast throws otherwise.
        val audioPlayerProgressBar = if (seekBarView is AppCompatSeekBar) seekBarView else null
        val audioPlayerProgressIndicator = if (seekBarView is AppCompatSeekBar) null else seekBarView as LinearProgressIndicator
        audioPlayerProgressBar?.progress = progress
        audioPlayerProgressIndicator?.progress = progress
        audioLayout.findViewById<AppCompatTextView>(R.id.audio_time)?.visibility = View.VISIBLE
        audioLayout.findViewById<AppCompatTextView>(R.id.audio_time)?.text =
            String.format("%s / %s", ChatUtils.formatDuration(progress),
                ChatUtils.formatDuration(duration))
    }
}
