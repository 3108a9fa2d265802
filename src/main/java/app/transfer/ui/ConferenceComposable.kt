/*
 * Shows the invite-contacts screen for one navigation destination. It gets a Hilt-scoped
 * InviteViewModel and collects its state. It reads the contact name and phone number from the
 * typed route. It then hands these to InviteContactsScreen together with three remembered
 * callbacks: one built from the view model, one from the context and view model, and one from the
 * navigator.
 */
package app.transfer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.search2.SearchAllDispatcher
import app.ui.InviteContactsScreen
import app.ui.InviteViewModel
import androidx.navigation.NavHostController

class ConferenceComposable(private val navigator: NavHostController) {
    @Composable()
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val viewModel: InviteViewModel = hiltViewModel()
        // The state is collected only while the lifecycle is at least STARTED, so a screen in the
        // background stops collecting.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val route = entry.toRoute<InviteContactRoute>()
        val context = LocalContext.current
        // remember keys each callback object on its inputs. Recomposition reuses the same instance
        // until the view model, context or navigator changes, so the screen's parameters stay
        // stable.
        val onInviteSent = remember(viewModel) { InviteViewModelAction(viewModel, 0) }
        val onCallInitiated = remember(context, viewModel) { ShareInviteAction(context, viewModel) }
        @Suppress("UNCHECKED_CAST")
        val onSearchClick = remember(navigator) { SearchAllDispatcher(navigator, 1) as () -> Unit }
        InviteContactsScreen(
            state,
            route.contactName,
            route.contactPhoneNumber,
            onInviteSent,
            onCallInitiated,
            onSearchClick
        )
    }

}
