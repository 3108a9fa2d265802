/*
 * Hosts the KYC screen. It tracks the navigation controller's current route, passes that route and
 * the hosting activity to the top bar, and gives the scaffold body the collected loading state,
 * inner padding, event listener and flags.
 */
package app.account

import Sw.q_2
import Xw.K_2
import android.app.Activity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.navigation2.b0_2

@Composable
fun KycScreen(
    navController: b0_2,
    navActionListener: (KYCPageEvent) -> Unit,
    isAlternate: Boolean,
    loadingState: K_2<*>,
    secondaryFlag: Boolean,
    tertiaryFlag: Boolean,
) {
    // This is null until the back-stack flow emits, so on the first composition the route check
    // below is skipped.
    val bakStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    val currentRoute = bakStackEntry?.destination?.route

    // The result of this check is not used
    if (currentRoute != "kyc_steps" && currentRoute != null)
        q_2.t(currentRoute, "kyc_details", false)

    // The safe cast yields null when the context is not an Activity, so the top bar must accept a
    // null activity.
    val ctx = LocalContext.current as? Activity
    val loadingStateValue = loadingState.collectAsState()
    Scaffold(topBar = { VerificationActions(navController, ctx, currentRoute) }) { paddingValues ->
        ScaffoldContent(
            navController = navController,
            it = loadingStateValue,
            krmpPreference = paddingValues,
            onEvent = navActionListener,
            isAlternate = isAlternate, // Pass isAlternate
            secondaryFlag = secondaryFlag,
            tertiaryFlag = tertiaryFlag
        )
    }
}
