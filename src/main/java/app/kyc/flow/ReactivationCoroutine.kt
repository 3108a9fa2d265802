/*
 * Launches the reactivation call after setting loading, sending kycStatus in an UpdateKycRequest
 * with an empty string turned into null; ReactivationCollector turns the reply into an event.
 */
package app.kyc.flow

import androidx.lifecycle.viewModelScope
import app.account.model.UpdateKycRequest
import kotlinx.coroutines.launch
import datasource.DetailRequestSource

fun KycViewModel.reactivation() {
    viewModelScope.launch {
        showLoading()
        val collector = ReactivationCollector()
        confirmReactivationUseCase(collector, DetailRequestSource.Params().apply {
            request = UpdateKycRequest(kycStatus.value?.ifEmpty { null })
        }, aesgcmEncryption)
    }
}
