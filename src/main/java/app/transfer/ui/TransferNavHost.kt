package app.transfer.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController as BackStackNavController
import app.navcompose.rememberBackStackNavController
import app.navhost.GroupInfoNavigator
import app.chat.compose.TransferViewModel
import app.util4.empty

@Composable
fun TransferNavHost(
    navController: BackStackNavController = rememberBackStackNavController(),
    startDestination: LocalTransferDestination,
    onBackPressed: () -> Unit,
) {
    val viewModel: TransferViewModel = hiltViewModel()
    // One remembered string is shared by SocketClient and the graph builder, so both see the same
    // value across recompositions.
    remember { mutableStateOf(String.empty()) }
        .let {
            // The Unit key starts SocketClient once, when the host enters composition.
            LaunchedEffect(Unit, SocketClient(viewModel, navController, it))
            // The four transitions set the animations for forward navigation and for back
            // navigation.
            GroupInfoNavigator(
                navState = navController,
                startRoute = startDestination,
                modifier = Modifier
                    .fillMaxSize(),
                enterTransition = AccountSelection(),
                exitTransition = PaymentResult(),
                popEnterTransition = HeaderContent(),
                popExitTransition = Log2(),
                builder = DeviceInfoUtil(viewModel, navController, onBackPressed, it),
            )
        }
}
