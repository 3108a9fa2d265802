/*
 * Runs the success ending of the NFC screen as a two-argument suspend lambda. It sets progress to
 * 100, and after 400 ms swaps the progress layout for a started done animation. 2500 ms later it
 * finishes the activity with RESULT_OK. All delays are posted to a main-looper Handler, so the
 * body returns without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.nld.dl.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import pl.droidsonroids.gif.GifDrawable

class SuccessAnimationLambda(
    private val activity: NFCActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Each call gets a fresh instance bound to the same activity and the given completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuccessAnimationLambda(activity, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as SuccessAnimationLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any view is touched.
        result.getOrThrow()
        activity.updateProgress(100)
        return Handler(Looper.getMainLooper()).postDelayed({ showSuccessAnimation(activity) }, 400L)
    }

    companion object {
        fun showSuccessAnimation(activity: NFCActivity) {
            activity.binding.progressLayout.visibility = View.GONE
            activity.binding.successLayout.visibility = View.VISIBLE
            activity.binding.animationImage.setImageResource(R.raw.uq_core_animation_done)
            // The cast expects the image view to load the raw resource as a GifDrawable.
            val gif = activity.binding.animationImage.drawable as GifDrawable
            gif.start()

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ finishWithSuccess(activity) }, 2500L)
        }

        private fun finishWithSuccess(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
