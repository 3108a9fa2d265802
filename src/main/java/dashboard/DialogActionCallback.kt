package dashboard

import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment

/**
 * Login action of the session-expired sheet shown when the selected bills are submitted: closes
 * the bill payment screen, so the SDK has to be started again through a new login.
 */
class DialogActionCallback(private val fragment: BlrsDashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
