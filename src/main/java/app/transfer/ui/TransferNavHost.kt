package app.transfer.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.compose.TransferViewModel
import app.util4.empty

@Composable
fun TransferNavHost(
    navController: NavHostController = rememberNavController(),
    startDestination: LocalTransferDestination,
    onBackPressed: () -> Unit,
) {
    val viewModel: TransferViewModel = hiltViewModel()
    // One remembered string is shared by the event collection and the graph builder, so both see the same
    // value across recompositions.
    remember { mutableStateOf(String.empty()) }
        .let {
            // The Unit key starts the event collection once, when the host enters composition.
            LaunchedEffect(Unit) { EventCollectSuspend(viewModel, navController, it) }
            // The four transitions set the animations for forward navigation and for back
            // navigation.
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier
                    .fillMaxSize(),
                enterTransition = ScreenEnterTransition(),
                exitTransition = ScreenExitTransition(),
                popEnterTransition = PopEnterTransition(),
                popExitTransition = PopExitTransition(),
                builder = ChannelNavGraph(viewModel, navController, onBackPressed, it),
            )
        }
}
