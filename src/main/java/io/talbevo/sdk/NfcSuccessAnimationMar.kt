/*
 * Ends a successful NFC read on the mar NFC activity in three steps on the main looper. It first
 * advances the progress, then 400 ms later swaps the reading view for the done view and starts its
 * GIF, then 2500 ms after that finishes the activity with RESULT_OK.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.mar.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

internal class NfcSuccessAnimationMar(private val activity: NFCActivity) {
    /**
     * The count is pre-incremented, so updateProgress gets the new value of retryCount. The result
     * is postDelayed's return, which is true when the callback was queued.
     */
    fun advanceProgress(): Boolean {
        activity.updateProgress(++activity.retryCount)

        val handler = Handler(Looper.getMainLooper())
        return handler.postDelayed({
            showSuccessAnimation(activity)
        }, 400)
    }

    companion object {
        private fun showSuccessAnimation(activity: NFCActivity) {
            activity.binding.readingContainer.visibility = View.GONE
            activity.binding.doneContainer.visibility = View.VISIBLE
            activity.binding.animationImage.setImageResource(R.raw.uq_core_animation_done)
            // This cast assumes the loaded drawable is a GifDrawable and throws ClassCastException
            // if it is not.
            val gifDrawable = activity.binding.animationImage.drawable as GifDrawable
            gifDrawable.start()
            // Let the done animation play before closing
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                finishWithSuccess(activity)
            }, 2500)
        }

        private fun finishWithSuccess(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
