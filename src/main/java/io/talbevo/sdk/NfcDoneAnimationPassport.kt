/*
 * Plays the passport NFC completion sequence on an NFCActivity: invoking it advances the
 * activity's step, after 400 ms swaps the scan layout for a done animation, and 2500 ms later
 * finishes the activity with RESULT_OK.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.passport.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

internal class NfcDoneAnimationPassport(private val activity: NFCActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        return runStep()
    }

    private fun runStep(): Boolean {
        activity.apply {
            showStep(++currentStep)
        }

        val handler = Handler(Looper.getMainLooper())
        // Returns the result of postDelayed, true when the callback was queued on the main looper;
        // the step change itself runs on the calling thread.
        return handler.postDelayed({ showSuccessAnimation(activity) }, ANIMATION_DELAY_MS)
    }

    private companion object {

        const val ANIMATION_DELAY_MS = 400L
        const val DELAY_BEFORE_FINISH = 2500L

        fun showSuccessAnimation(activity: NFCActivity) {
            activity.run {
                binding.scanLayout.visibility = View.GONE
                binding.doneLayout.visibility = View.VISIBLE
                binding.doneImage.setImageResource(R.raw.uq_core_animation_done)

                val drawable = binding.doneImage.drawable
                // The cast needs the done image's drawable to be a GifDrawable, otherwise it
                // throws.
                val gifDrawable = drawable as GifDrawable
                gifDrawable.start()

                Handler(Looper.getMainLooper()).postDelayed({ finishWithResult(activity) }, DELAY_BEFORE_FINISH)
            }
        }

        fun finishWithResult(activity: NFCActivity) {
            activity.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
