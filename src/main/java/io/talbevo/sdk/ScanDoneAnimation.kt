package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.omn.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

class ScanDoneAnimation(private val activity: NFCActivity) {

    // Advances to the next step, then shows the done animation shortly after
    fun start(): Boolean {
        // Pre-increment writes the advanced step back to the activity before it is shown, so each
        // call moves one step forward.
        activity.showStep(++activity.currentStep)
        // Returns whether the delayed task was queued on the main looper, not whether the
        // animation ran.
        return Handler(Looper.getMainLooper()).postDelayed({ showDoneAnimation(activity) }, 400)
    }

    companion object {
        fun finishWithSuccess(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        fun showDoneAnimation(activity: NFCActivity) {
            val binding = activity.binding
            binding.scanProgressLayout.visibility = View.GONE
            binding.scanDoneLayout.visibility = View.VISIBLE
            // The raw resource must load as a GifDrawable, otherwise the cast below throws
            // ClassCastException.
            binding.animationImage.setImageResource(R.raw.uq_core_animation_done)
            (binding.animationImage.drawable as GifDrawable).start()

            // Delay lets the done animation play for 2.5 s before the activity finishes with
            // RESULT_OK.
            Handler(Looper.getMainLooper()).postDelayed({ finishWithSuccess(activity) }, 2500)
        }
    }
}
