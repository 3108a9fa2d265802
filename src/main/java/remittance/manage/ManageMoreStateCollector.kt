/*
 * Connects the fragment's beneficiary validateState flow to a ManageMoreStateHandler, and collect
 * suspends for as long as that flow keeps emitting.
 */
package remittance.manage

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment
import kotlinx.coroutines.CoroutineScope

internal class ManageMoreStateCollector(
  private val fragment: RemittanceManageMoreFragment,
) {

  suspend fun CoroutineScope.collect() {
    val flow = fragment.beneficiaryViewModel.validateState

    val handler = ManageMoreStateHandler(fragment)
    flow.collect(handler)
  }
}
