/*
 * A Runnable whose action depends on kind. Kind 0 marks the group info fragment ready. Kind 1
 * refreshes the visibility of the Giphy search bar's clear and search buttons. Any other kind
 * submits a pending task to its runner's executor.
 */
package app.chat.admin

import android.view.View
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.giphy.sdk.ui.views.GiphySearchBar
import tasks.PendingTaskRunnable
import tasks.TaskRunner

class DeferredActionRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as GroupInfoFragment).isReady = true
            1 -> {
                val widget = target as GiphySearchBar
                // The clear button is shown only while the keyboard is open and there is text to clear
                val showClear = widget.l == GiphyDialogFragment.d_2.OPEN &&
                    widget.searchInput.text.length > 0
                widget.clearSearchBtn.setVisibility(if (showClear) View.VISIBLE else View.GONE)
                // The perform-search button is made visible whatever the clear button's state.
                widget.performSearchBtn.setVisibility(View.VISIBLE)
            }
            else -> {
                val observer = target as TaskRunner.TaskQueue.PendingTask
                // getAndSet makes the submit happen at most once: if run is called twice, or from
                // two threads, only the first call sees false.
                if (!observer.started.getAndSet(true)) {
                    observer.queue.runner.executor.execute(PendingTaskRunnable(observer))
                }
            }
        }
    }
}
