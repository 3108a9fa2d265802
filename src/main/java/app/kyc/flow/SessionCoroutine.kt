/*
 * Requests a USER_KYC session for the stored phone number after setting loading; SessionCollector
 * decrypts the reply and emits it on the session flow.
 */
package app.kyc.flow

import androidx.lifecycle.viewModelScope
import app.account.model.GenerateSessionRequest
import kotlinx.coroutines.launch
import datasource.SessionUsageRequestSource

fun KycViewModel.session() {
    viewModelScope.launch {
        showLoading()
        // A leading plus is added only when it is missing: 5551234 becomes +5551234, while
        // +5551234 is sent unchanged.
        val startKycRequest = GenerateSessionRequest(
            phoneNumber = preferenceManager.getSecureString("user_phone_number")
                .let { if (it.startsWith("+")) it else "+$it" }
        )
        val collector = SessionCollector()
        generateSessionUseCase(collector, SessionUsageRequestSource.Params().apply {
            sessionType = "USER_KYC"
            request = startKycRequest
        }, aesgcmEncryption)
    }
}
