package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.sen.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

class NfcDoneAnimationSen(private val activity: NFCActivity) {
    companion object {
        fun showSuccess(activity: NFCActivity) {
            activity.binding.progressLayout.visibility = View.GONE
            activity.binding.doneLayout.visibility = View.VISIBLE

            activity.binding.animationImage.apply {
                setImageResource(R.raw.uq_core_animation_done)
                val done = this.drawable as GifDrawable
                done.start()
            }
            val handler = Handler(Looper.getMainLooper())
            // The done animation plays for 2.5 seconds before the activity closes with RESULT_OK.
            handler.postDelayed({ finishWithSuccess(activity) }, 2500L)
        }

        fun finishWithSuccess(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    fun advance(): Boolean {
        // The step counter is incremented before the progress update, so the displayed step is the
        // new value.
        activity.updateProgress(++activity.step)
        val handler = Handler(Looper.getMainLooper())

        return handler.postDelayed({ showSuccess(activity) }, 400L)
    }
}
