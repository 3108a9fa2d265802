/*
 * Waits one second, dismisses the loading dialog, then pops the fragment's screen. It uses the
 * navigation controller found from the binding's root view. If that lookup or pop throws, it falls
 * back to the parent fragment manager.
 */
package groupinfo.edit.presenter

import app.call.bridge.LoadingDialogHelper
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.delay
import androidx.navigation.NavHostController
import androidx.navigation.Navigation

internal class PopBackAfterDelay(
    private val presenter: LoadingDialogHelper,
    private val fragment: GroupInfoEditFragment,
) {
    suspend fun execute() {
        // The delay keeps the dialog and screen visible for a moment before both go away.
        delay(1_000)

        presenter.dialog?.dismiss()

        runCatching {
            // If the binding or its root is null, nothing is popped and no fallback runs, because
            // no exception is thrown.
            fragment.viewDataBinding?.root?.let { rootView ->
                val navController =
                    Navigation.findNavController(
                        view = rootView,
                    )
                // A NavHostController is popped through the instrumentation wrapper. Any other
                // controller is popped directly.
                when (navController) {
                    is NavHostController -> NavigationController.popBackStack(navController)
                    else -> navController.popBackStack()
                }
            }
        }.getOrElse {
            // Fall back to the fragment back stack when navigation fails
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
