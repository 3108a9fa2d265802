package app.settings.notifications

import androidx.work.CoroutineWorker
import com.app.velvilix.ui.settings.fragment.notifications.NotificationsSettingsFragment

class DeferredActionRunnable(val target: Any, val kind: Int) : Runnable {
    
    override fun run() {
        // Which branch runs depends only on kind: 0 treats target as the fragment, any other value
        // treats target as a CoroutineWorker.
        when (kind) {
            0 -> {
                (target as NotificationsSettingsFragment).clickAllowed = true
            }
            // cancels the worker's job once its future has been cancelled
            else -> {
                val worker = target as CoroutineWorker
                // The job is cancelled only when the future was cancelled; a future that completed
                // normally leaves it alone.
                if (worker.future.isCancelled) {
                    worker.job.cancel(null)
                }
            }
        }
    }
}
