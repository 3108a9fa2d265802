/*
 * Runs the NFC success sequence on the main thread. advance moves the activity to its next step,
 * 400 ms later the done GIF replaces the progress view, and 2.5 seconds after that the activity
 * finishes with RESULT_OK.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.dza.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

object NfcDoneAnimationDza {
    fun showDoneAnimation(activity: NFCActivity) {
        activity.binding.progressView.visibility = View.GONE
        activity.binding.successView.visibility = View.VISIBLE

        // Switch GIF to done animation
        activity.binding.animationView.apply {
            setImageResource(R.raw.uq_core_animation_done)
            (drawable as GifDrawable).start()
        }

        // Finish activity and return success after 2.5 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            finishWithSuccess(activity)
        }, 2500L)
    }

    fun finishWithSuccess(activity: NFCActivity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun advance(activity: NFCActivity): Boolean {
        // retryCount is incremented before it is passed, so setStep receives the new value.
        activity.setStep(++activity.retryCount)
        // Show done animation after 400 ms
        return Handler(Looper.getMainLooper()).postDelayed({
            showDoneAnimation(activity)
        }, 400L)
    }
}
