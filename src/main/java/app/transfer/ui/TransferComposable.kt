/*
 * Renders the local transfer confirmation screen from the Hilt-provided TransferWalletViewModel.
 * Each recomposition reads the latest state and passes it to ConfirmLocalTransferScreen along with
 * callbacks for field edits, state changes, the proceed click (LimitCheckAction with kind 0) and
 * back navigation. The context must be a FragmentActivity.
 */
package app.transfer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController as BackStackNavController
import app.transfer.ui2.ConfirmLocalTransferScreen
import app.transfer.ui2.TransferWalletViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TransferComposable(
    private val navState: BackStackNavController,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        hiltViewModel<TransferWalletViewModel>()
            .let { viewModel ->
                viewModel.state.collectAsState()
                    .value
                    .let { state ->
                        (LocalContext.current as FragmentActivity)
                            .let { activity ->
                                val coroutineScope = rememberCoroutineScope()
                                // The Unit key starts RouteCollector once, when this composable
                                // enters composition, and not on every recomposition. It runs in
                                // the remembered scope, which is cancelled when the composable
                                // leaves, so navigation and PIN events reach the nav controller
                                // and activity only while the screen is shown.
                                LaunchedEffect(Unit) { RouteCollector(coroutineScope, viewModel, navState, activity).collect() }
                                ConfirmLocalTransferScreen(state, FieldUpdater(viewModel, 0), StateUpdater(viewModel), LimitCheckAction(viewModel, 0), BaseNavigator(navState, onBack))
                            }
                    }
            }
    }
}
