/*
 * Drives the end of the BHR NFC flow. advance bumps the activity's retry count and sets it as the
 * step, then after 400 ms shows the done animation. After another 2500 ms the activity gets
 * RESULT_OK and is finished. Both delays are posted to the main looper, so the view changes run on
 * the UI thread.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

object NfcDoneAnimationBhr {
    fun advance(activity: NFCActivity): Boolean {
        activity.setStep(++activity.retryCount)
        // Returns postDelayed's result, which is false when the message could not be queued.
        return Handler(Looper.getMainLooper()).postDelayed({
            showSuccessAnimation(activity)
        }, 400)
    }

    fun showSuccessAnimation(activity: NFCActivity) {
        activity.binding.inProgressView.visibility = View.GONE
        activity.binding.doneView.visibility = View.VISIBLE
        activity.binding.animationImage.setImageResource(R.raw.uq_core_animation_done)
        // The cast requires the raw resource to load as a GifDrawable; any other drawable throws
        // ClassCastException.
        val done = activity.binding.animationImage.drawable as GifDrawable
        done.start()
        Handler(Looper.getMainLooper()).postDelayed({
            finishWithResult(activity)
        }, 2500)
    }

    fun finishWithResult(activity: NFCActivity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
