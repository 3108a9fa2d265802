/*
 * Shows the transfer status screen from the Hilt-provided TransferStatusViewModel and recomposes
 * with each new uiState value. It passes the back callback and a ShareScreenshotAction bound to
 * the model and the current activity, which must be a FragmentActivity.
 */
package app.transfer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import de.Screen
import de.TransferStatusViewModel

internal class TransferRouteComposable(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        (LocalContext.current as FragmentActivity)
            .let { activity ->
                hiltViewModel<TransferStatusViewModel>()
                    .let { model ->
                        model.uiState.collectAsState()
                            .value
                            .let { state -> Screen(state, onBack, ShareScreenshotAction(model, activity)) }
                    }
            }
    }
}
