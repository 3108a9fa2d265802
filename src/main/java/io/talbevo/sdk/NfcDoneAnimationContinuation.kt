/*
 * Drives the closing steps of the NFC screen on the main looper. advance moves to the next step,
 * showDoneState runs 400 ms later and switches to the done view, and finishWithSuccess runs 2.5 s
 * after that. From advance to finish takes about 2.9 s.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.gha.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

internal object NfcDoneAnimationContinuation {

    fun showDoneState(activity: NFCActivity) {
        activity.binding.scanningView.visibility = View.GONE
        activity.binding.doneView.visibility = View.VISIBLE
        // The cast on the next line needs this resource to load as a GifDrawable; any other
        // drawable type throws ClassCastException.
        activity.binding.animationView.setImageResource(R.raw.uq_core_animation_done)
        ((activity.binding.animationView.drawable) as GifDrawable).start()
        // The delayed lambda holds the activity and still runs even if the activity has already
        // been closed.
        Handler(Looper.getMainLooper()).postDelayed({ finishWithSuccess(activity) }, 2500)
    }

    fun finishWithSuccess(activity: NFCActivity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun advance(activity: NFCActivity) {
        // The prefix increment updates retryCount before setStep reads it, so a retryCount of 1
        // becomes 2 and setStep(2) is called.
        activity.setStep(++activity.retryCount)
        Handler(Looper.getMainLooper()).postDelayed({ showDoneState(activity) }, 400)
    }
}
