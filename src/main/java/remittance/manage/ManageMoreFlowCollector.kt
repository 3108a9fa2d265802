/*
 * Collects the remittance view model's country results and, on each success, launches
 * GetAddressAction in that view model's scope; loading and error states do nothing.
 */
package remittance.manage

import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import address.sync.GetAddressAction

internal suspend fun RemittanceManageMoreFragment.collectManageMoreFlow() {

    // collectLatest cancels the block for an older emission when a newer one arrives, but the
    // launched coroutine belongs to viewModelScope, not to this block.
    remittanceViewModel.countriesResults.collectLatest {
        when (it) {
            is Resource.LoadingResource<*> -> { }
            is Resource.SuccessResource<*> -> {
                with (remittanceViewModel) {
                    viewModelScope.launch {
                        GetAddressAction(this@with)
                    }
                }
            }
            is Resource.ErrorResource<*> -> { }
        }
    }
}
