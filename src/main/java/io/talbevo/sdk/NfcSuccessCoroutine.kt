/*
 * Plays the end of an NFC read on the wrapped NFCActivity. It advances and shows the next step,
 * after 400 ms swaps the reading view for a done animation, and 2500 ms later finishes with
 * RESULT_OK. Both delays are posted to the main looper, so the callbacks run on the main thread.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.qat.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

class NfcSuccessCoroutine(private val activity: NFCActivity) {

    companion object {
        private fun NFCActivity.finishWithSuccess() {
            setResult(Activity.RESULT_OK)
            finish()
        }

        private fun NFCActivity.showSuccessAnimation() {
            binding.readingView.visibility = View.GONE
            binding.doneView.visibility = View.VISIBLE
            binding.animationImage.setImageResource(R.raw.uq_core_animation_done)
            (binding.animationImage.drawable as GifDrawable).start()

            Handler(Looper.getMainLooper()).postDelayed({
                finishWithSuccess()
            }, 2500L)
        }
    }

    /**
     * Returns the Boolean from postDelayed, which is true when the callback was queued.
     */
    fun start(): Boolean = activity.run {
        currentStep++
        showStep(currentStep)
        Handler(Looper.getMainLooper()).postDelayed({
            showSuccessAnimation()
        }, 400L)
    }
}
