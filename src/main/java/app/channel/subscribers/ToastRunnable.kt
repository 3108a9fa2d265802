package app.channel.subscribers

import android.view.Gravity
import android.widget.Toast
import com.app.velvilix.R
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

/**
 * Variant 0 (the only one the app uses) shows the subscription toast of a SubscribersFragment.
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
                // The shrinker merged the Compose view's own hover-exit runnable into this class;
                // AndroidComposeView schedules that one itself, so no caller of this class uses it.
            }
        }
    }
}
