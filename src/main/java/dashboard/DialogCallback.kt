package dashboard

import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment

/**
 * Login action of the session-expired sheet shown on a bill tap: closes the bill payment screen,
 * so the SDK has to be started again through a new login.
 */
class DialogCallback(private val fragment: BlrsDashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
