/*
 * Kind 0 removes deleted call messages from a call-log fragment's loaded list and adapter. Any
 * other kind pops the back stack of a contact-card fragment. For kind 0, a null or empty list is
 * ignored, and the fragment must be a BaseLogFragment.
 */
package calllogs.logs.callbacks

import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import com.app.velvilix.ui.main.fragment.calllogs.logs.all.AllCallLogsFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class RemoveLogsCallback(
    private val fragment: Fragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: (Any?)) {
        when (kind) {
            0 -> {
                (value as List<CallMessage>?)?.takeIf { it.isNotEmpty() }?.let { list ->
                    (fragment as BaseLogFragment<*>).let { fragment ->
                        if (fragment !is AllCallLogsFragment) {
                            // One matching message is enough to remove the whole list. For
                            // example, a list with statuses 40 and 10 is removed in full.
                            val hasMatchingStatus = list.any {
                                it.callStatus == 40 ||
                                        it.callStatus == 140
                            }

                            if (!hasMatchingStatus) {
                                // outside the all-calls list only logs with status 40 or 140 are handled
                                return
                            }
                        }

                        with(fragment) {
                            with(viewModel) {
                                // The view model list is updated first so that the empty check
                                // below sees the result.
                                callMessages.removeAll(list)
                                adapter?.let {
                                    // Each message is found by equality among the adapter's rows
                                    // and removed one at a time. Every position is looked up after
                                    // the earlier removals, and messages not shown are skipped.
                                    list.forEach { message ->
                                        val position = it.dataItems.indexOf(message)
                                        if (position != -1) {
                                            it.dataItems.removeAt(position)
                                            it.notifyItemRemoved(position)
                                        }
                                    }
                                }
                                // The deleted logs are cleared once they are gone, so they are not
                                // delivered again.
                                activityViewModel.callMessages.value = null

                                // The empty state is refreshed only when no logs remain. A list
                                // that still has rows keeps its current view.
                                if (callMessages.isEmpty()) {
                                    updateEmptyState(callMessages.size)
                                }
                            }
                        }
                    }
                }
            }

            else -> (fragment as ViewContactCardFragment).apply {
                with(findNavController()) {
                    // A NavHostController pops its back stack through the agent wrapper; other
                    // controllers pop it directly.
                    if (this !is NavHostController) popBackStack()
                    else NavigationController.popBackStack(this)
                }
            }
        }
    }
}
