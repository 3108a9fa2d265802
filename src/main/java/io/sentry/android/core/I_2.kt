/*
 * Runs one of two actions, chosen by a. A value of 0 calls g() on b as an AppLifecycleIntegration.
 * Any other value treats b as a GetBillsFragment: it shows the no-connection screen when offline,
 * and otherwise clears the view model's bills and navigates.
 */
package io.sentry.android.core

import androidx.navigation.fragment.findNavController
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import network.isOnline

class I_2(
    val b: Any,
    val a: Int,
) : Runnable {

    override fun run() {
        when (a) {
            0 -> (b as AppLifecycleIntegration).g()
            else -> {
                // If b is not a GetBillsFragment, this cast throws ClassCastException.
                val fragment = b as GetBillsFragment
                val context = fragment.requireContext()
                if (!context.isOnline()) {
                    BaseFragment.showNoConnection(fragment)
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.bills = emptyList()
                    fragment.findNavController().navigate(2131429399, null, null, null)
                }
            }
        }
    }
}
