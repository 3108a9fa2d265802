/*
 * Click handler that navigates from the dashboard fragment to the due bills filter screen, with
 * keyFilterDueBill set to true in the arguments.
 */
package dashboard

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.app.velvilix.R
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment

class NavigateToDueBillFilter(private val fragment: BlrsDashboardFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.dueBillsFilterFragment, bundleOf("keyFilterDueBill" to true), null, null)
    }
}
