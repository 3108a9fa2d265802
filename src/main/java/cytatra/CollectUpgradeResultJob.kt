/*
 * Reacts to each upgrade result from the view model: loading is ignored, success hides the loading
 * state and opens the success screen, and an error shows a dialog with its message. run suspends
 * while the flow keeps emitting, so it must be started from a coroutine.
 */
package cytatra

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import api.ApiResponse
import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment
import app.ui2.Resource
import kotlinx.coroutines.flow.collectLatest

internal class CollectUpgradeResultJob(private val fragment: CytaTraFragment) {
    suspend fun run() {
        fragment.viewModel.upgradeResults.collectLatest { result ->
            when (result) {
                is Resource.LoadingResource -> {}
                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()
                    // The success data must be an ApiResponse, or this cast throws; its message
                    // goes to the next screen under the extra_upgrade_infinite key.
                    val bundle = Bundle().apply {
                        putString(
                            "extra_upgrade_infinite",
                            (result.data as ApiResponse).message
                        )
                    }
                    // popUpTo cytaTraFragment inclusive removes this form from the back
                    // stack, so Back from the success screen does not return to it.
                    fragment.findNavController().navigate(
                        R.id.transactionSucceededFragment,
                        bundle,
                        NavOptions.Builder().setPopUpTo(R.id.cytaTraFragment, true).build()
                    )
                }
                is Resource.ErrorResource -> {
                    fragment.showErrorDialog(message = result.message)
                }
            }
        }
    }
}
