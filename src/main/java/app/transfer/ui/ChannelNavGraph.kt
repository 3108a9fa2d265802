/*
 * Registers the five typed routes of the transfer flow on a NavGraphBuilder, with no deep links.
 * Each screen gets the shared view model, nav controller, finish callback or text state it uses.
 */
package app.transfer.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.chat.compose.TransferViewModel

class ChannelNavGraph(
    private val viewModel: TransferViewModel,
    private val navController: NavHostController,
    private val onDone: () -> Unit,
    private val textState: MutableState<String>,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navHost: NavGraphBuilder) {

        // Number-entry screen, which receives onDone as its back action.
        navHost.composable<LocalTransferRoute>(deepLinks = emptyList()) {
            ChannelScreenContent(viewModel, navController, onDone, textState)
        }

        // Contact list. It shares textState, so the query and API error text appear there.
        navHost.composable<ContactsRoute>(deepLinks = emptyList()) {
            PermissionScreenContent(viewModel, navController, textState)
        }

        // Reached from EventCollector's NavigateToConfirmScreen, and it gets onDone like the
        // status screen.
        navHost.composable<ConfirmLocalTransferRoute>(deepLinks = emptyList()) {
            TransferComposable(navController, onDone)(this, it)
        }

        // A number with no wallet: the invite screen (TransferEvent.NavigateToInviteScreen).
        navHost.composable<InviteContactRoute>(deepLinks = emptyList()) {
            with(ConferenceComposable(navController)) { Content(it) }
        }

        navHost.composable<LocalTransferStatusRoute>(deepLinks = emptyList()) {
            TransferRouteComposable(onDone)(this, it)
        }
    }
}
