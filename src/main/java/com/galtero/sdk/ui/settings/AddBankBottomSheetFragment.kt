package com.galtero.sdk.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dagger.hilt.android.AndroidEntryPoint
import app.payment.manage.ManagePaymentActivityAction

@AndroidEntryPoint
class AddBankBottomSheetFragment(private val bankSheetState: ManagePaymentActivityAction?) :
    Hilt_AddBankBottomSheetFragment() {

    /**
     * The framework re-creates the sheet (rotation, process restore) through this no-argument
     * constructor; the activity's action cannot be kept in the arguments, so a re-created sheet
     * holds none (its content does not read it).
     */
    constructor() : this(null)
    /*
     * This function is called to display addBank
     * */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose content needs this fragment as its ViewModel store and saved-state owner, so
        // ViewModels requested inside the sheet are scoped to the fragment and not to the host
        // activity.
        return ComposeView(requireContext()).apply {
            setContent {
                // This ComposeView is created and then dropped without being attached, so it has
                // no effect on what the sheet shows.
                ComposeView(context)
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides this@AddBankBottomSheetFragment,
                    LocalSavedStateRegistryOwner provides this@AddBankBottomSheetFragment
                ) {
                    // A new BankSheetWrapper is built on each recomposition; it holds no state of
                    // its own beyond the fragment reference.
                    BankSheetWrapper(this@AddBankBottomSheetFragment).Content()
                }
            }
        }
    }
}
