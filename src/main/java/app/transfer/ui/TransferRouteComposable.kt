package app.transfer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import app.animation.NavScope
import app.navigation2.NavBackStackEntry
import de.DetailComponents
import de.TransferStatusViewModel

internal class TransferRouteComposable(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: NavScope, entry: NavBackStackEntry) {
        (LocalContext.current as FragmentActivity)
            .let { activity ->
                hiltViewModel<TransferStatusViewModel>()
                    .let { model ->
                        model.uiState.collectAsState()
                            .value
                            .let { state -> DetailComponents.Screen(state, onBack, ShareScreenshotAction(model, activity)) }
                    }
            }
    }
}
