/*
 * Shows a call's connection quality on an image view: the same low-signal icon is always set, and
 * only its tint changes with the quality level.
 */
package app.call.quality

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.app.velvilix.R

fun applyQualityIcon(callQuality: CallQualityMonitor.QualityLevel, view: AppCompatImageView) {
    view.setImageResource(R.drawable.ic_connection_low_signal)
    // EXCELLENT tints white and AVERAGE the average colour; every other level falls to the poor
    // colour.
    when (callQuality) {
        CallQualityMonitor.QualityLevel.EXCELLENT -> {
            view.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.colorWhite))
        }

        CallQualityMonitor.QualityLevel.AVERAGE -> {
            view.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.colorConnectionAverage))
        }

        else -> {
            view.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.colorConnectionPoor))
        }
    }
}
