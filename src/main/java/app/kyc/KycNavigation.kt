/*
 * Builds the navigation graph for the identity-verification screens, starting at the given route.
 * It has three destinations: a step list fed by a view model scoped to the host activity, a
 * details screen rebuilt from a JSON route argument, and a current-details screen read from JSON
 * stored in preferences. Each destination forwards user actions to navActionListener. When
 * showBackButton is set, each one also renders EmptyScreen.renderEmpty(null) after its content;
 * the two view-model screens do this only inside a HostActivity.
 */
package app.kyc

import app.account.EmptyScreen
import app.account.NavStepComposables
import app.account.AccountSection
import kycui.CurrentKycDetailsSection
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.account.model.KycDetails
import app.kyc.flow.KycViewModel
import app.ui3.millisToDate
import app.util4.empty
import com.google.gson.Gson
import host.HostActivity
import kyc.KycFlowState
import kyc.KycRoute
import kyc.KycDetailUiState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun KycScaffold(
    navController: NavHostController,
    navActionListener: (KycFlowState) -> Unit,
    startRoute: KycRoute,
    showBackButton: Boolean,
    showTopBar: Boolean,
    innerPadding: PaddingValues,
    fullScreen:Boolean
) {
    NavHost(
        navController = navController,
        startDestination = startRoute.route,
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
    ) {
        composable("kyc_steps") {
            val activity = LocalContext.current
            // If the composition context is not a HostActivity, this destination renders nothing
            // at all.
            if (activity is HostActivity) {
                // Passing the activity as the owner gives every destination the same
                // activity-scoped KycViewModel instead of a per-entry instance.
                val viewModel = hiltViewModel<KycViewModel>(activity)
                val kycStepsUiState by viewModel.kycDocuments.collectAsState()
                NavStepComposables.renderNavList(
                    modifier = Modifier.padding(innerPadding),
                    kycStepsUiState,
                    showTopBar,
                    navActionListener
                )
                if (showBackButton)EmptyScreen.renderEmpty(null)
            }

        }
        composable(
            route = "kyc_details?kycDetails={kycDetails}",
            arguments = listOf(
                navArgument("kycDetails") {
                    type = NavType.StringType
                    defaultValue = String.empty()
                },
            )
        ) { backStackEntry ->
            val model: KycDetailUiState? =
                try {
                    // The details screen's state travels as JSON in the route's query argument and
                    // is rebuilt here with Gson.
                    Gson().fromJson(
                        backStackEntry.arguments?.getString("kycDetails") ?: String.empty(),
                        KycDetailUiState::class.java
                    )
                } catch (e: Exception) {
                    // Malformed JSON is logged and treated as no model, so AccountSection receives
                    // null instead of the screen crashing.
                    e.printStackTrace()
                    null
                }
            AccountSection(model, Modifier.padding(innerPadding), navActionListener)
            if (showBackButton) {
                EmptyScreen.renderEmpty(null)
            }

        }

        composable("current_id_verification_details") {

            val activity = LocalContext.current
            if (activity is HostActivity) {
                val viewModel = hiltViewModel<KycViewModel>(activity)
                // An empty stored user_kyc_info string skips parsing and leaves kycDetails null,
                // so no details section is drawn.
                val kycDetails =
                    viewModel.preferenceManager.getString("user_kyc_info")
                        .takeIf { it.isNotEmpty() }?.let {
                            // An anonymous TypeToken subclass supplies the KycDetails type to
                            // Gson, the same technique the checkout TypeToken classes use.
                            Gson().fromJson<KycDetails>(
                                it,
                                object :
                                    com.google.gson.reflect.TypeToken<KycDetails>() {}.type
                            )
                        }
                kycDetails?.let {
                    // fullScreen drives both flags in opposite directions: true gives isVerified
                    // true and showDetails false, and false gives the reverse.
                    val model = KycDetailUiState(
                        eid = it?.eidNumber ?: "",
                        name = it?.fullName ?: "",
                        dob = millisToDate(it?.dateOfBirth ?: ""),
                        expiryDate = millisToDate(it?.expiryDate ?: ""),
                        isVerified = fullScreen,
                        showDetails = !(fullScreen)
                    )
                    CurrentKycDetailsSection(model, Modifier.padding(innerPadding), navActionListener)
                }
                if (showBackButton) EmptyScreen.renderEmpty(null)
            }
        }
    }
}
