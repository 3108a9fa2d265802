package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.sau.id.view.NFCActivity

class SuccessAnimationCoroutine(private val activity: NFCActivity) {
    fun invokeSuspend(): Boolean {
        // step is incremented before it is passed, so the progress view receives the new value.
        activity.updateProgress(++activity.step)
        val handler = android.os.Handler(Looper.getMainLooper())
        // Returns false if the main looper is exiting and the animation was never queued.
        return handler.postDelayed({ showSuccessAnimation(activity) }, 400L)
    }

    companion object {
        fun showSuccessAnimation(activity: NFCActivity) {
            activity.binding.progressView.visibility = View.GONE
            activity.binding.successView.visibility = View.VISIBLE
            activity.binding.animationView.setImageResource(R.raw.uq_core_animation_done)
            (activity.binding.animationView.getDrawable() as pl.droidsonroids.gif.GifDrawable).start()
            // The activity finishes about 2.9 s after invokeSuspend: a 400 ms delay, then 2500 ms.
            Handler(Looper.getMainLooper()).postDelayed(
                { finishWithSuccess(activity) },
                2500L
            )
        }

        fun finishWithSuccess(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
