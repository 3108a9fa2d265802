/*
 * Launches the confirm-KYC call on the view model's scope after setting loading, sending kycStatus
 * with an empty string turned into null; ConfirmKycCollector handles the reply.
 */
package app.kyc.flow

import androidx.lifecycle.viewModelScope
import app.account.model.UpdateKycRequest
import kotlinx.coroutines.launch
import datasource.ListRequestSource

fun KycViewModel.confirmKyc() {
    viewModelScope.launch {
        showLoading()
        val collector = ConfirmKycCollector()
        confirmKycUseCase(collector, ListRequestSource.Params().apply {
            request = UpdateKycRequest(kycStatus.value?.ifEmpty { null })
        }, aesgcmEncryption)
    }
}
