package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.tur.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

/**
 * Advances the NFC progress, then plays the success animation and finishes the activity.
 */
class NfcSuccessAnimator(private val host: NFCActivity) {

    /**
     * Always returns the result of postDelayed, which is false if the main looper could not queue
     * the animation.
     */
    fun runNextStep(): Boolean {
        // The step counter is incremented before it is reported, so the progress view shows the
        // new step.
        host.updateProgress(++host.step)
        val handler = Handler(Looper.getMainLooper())
        return handler.postDelayed({ showSuccessAnimation(host) }, 400)
    }

    companion object {
        /**
         * Must run on the main looper because it changes view visibility. The GIF is swapped in
         * before it is started.
         */
        private fun showSuccessAnimation(host: NFCActivity) {
            host.binding.progressLayout.visibility = View.GONE
            host.binding.successLayout.visibility = View.VISIBLE
            host.binding.animationView.setImageResource(R.raw.uq_core_animation_done)
            (host.binding.animationView.drawable as GifDrawable).start()
            // The 2500 ms delay leaves time for the animation to play before the result is set and
            // the activity closes.
            Handler(Looper.getMainLooper()).postDelayed({ finishWithSuccess(host) }, 2500)
        }

        private fun finishWithSuccess(host: NFCActivity) {
            host.setResult(Activity.RESULT_OK)
            host.finish()
        }
    }
}
