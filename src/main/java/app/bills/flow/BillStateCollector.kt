/*
 * Runs BillStateLoader while the fragment is at least STARTED, cancelling it below STARTED and
 * restarting it on return.
 */
package app.bills.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

class BillStateCollector(private val viewFragment: GetBillsFragment) {
  suspend fun collect() {
    viewFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      BillStateLoader(viewFragment).load()
    }
  }
}
