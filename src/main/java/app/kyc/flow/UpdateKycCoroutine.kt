/*
 * Sends an update-KYC request carrying businessId, with an empty id sent as null, after setting
 * loading; UpdateKycCollector turns the reply into an event on the update flow.
 */
package app.kyc.flow

import androidx.lifecycle.viewModelScope
import app.account.model.UpdateKycRequest
import kotlinx.coroutines.launch
import datasource.UpdateRequestSource

fun KycViewModel.updateKyc(businessId: String) {
    viewModelScope.launch {
        showLoading()
        val collector = UpdateKycCollector()
        updateKycUseCase(collector, UpdateRequestSource.Params().apply {
            request = UpdateKycRequest(businessId.ifEmpty { null })
        }, aesgcmEncryption)
    }
}
