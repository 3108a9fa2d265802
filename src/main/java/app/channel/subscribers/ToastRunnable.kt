@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel.subscribers

import android.view.Gravity
import android.view.MotionEvent
import android.widget.Toast
import androidx.compose.ui.platform.AndroidComposeView
import com.app.velvilix.R
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

/**
 * Uses the same switch as SubscribeClickListener: 0 casts playerView to SubscribersFragment,
 * anything else to AndroidComposeView.
 */
class ToastRunnable(
    private val playerView: Any,
    private val fragment: Int
) : Runnable {

    override fun run() {
        when (fragment) {
            0 -> {
                val modFragment = playerView as SubscribersFragment
                modFragment.activity?.let {
                    val toastMessage = modFragment.resources.getString(R.string.subscription_successful)
                    Toast.makeText(it, toastMessage, Toast.LENGTH_SHORT).apply {
                        setGravity(
                            Gravity.CENTER,
                            0, 0
                        )
                        show()
                    }
                }
            }

            else -> {
                // Dispatches the pending hover-exit event of the compose view. Its members used here
                // (hoverExitReceived, previousMotionEvent, sendMotionEvent) are private in the
                // library, so they are reached through reflection.
                val composeView = playerView as AndroidComposeView
                composeView.member("hoverExitReceived").setBoolean(composeView, false)

                // previousMotionEvent must hold a pending event. A null throws at !!, and any action other than
                // ACTION_HOVER_EXIT throws IllegalStateException before dispatch.
                val event = (composeView.member("previousMotionEvent").get(composeView) as MotionEvent?)!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                AndroidComposeView::class.java.getDeclaredMethod("sendMotionEvent-8iAsVTc", MotionEvent::class.java)
                    .apply { isAccessible = true }.invoke(composeView, event)
            }
        }
    }
}

private fun AndroidComposeView.member(name: String) =
    AndroidComposeView::class.java.getDeclaredField(name).apply { isAccessible = true }
