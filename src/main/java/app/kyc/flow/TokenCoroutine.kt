/*
 * Sends a token request listing talbevo and lean after setting loading; TokenCollector parses the
 * encrypted reply and emits it on the token flow.
 */
package app.kyc.flow

import androidx.lifecycle.viewModelScope
import app.config2.TalbevoLeanTokenRequest
import kotlinx.coroutines.launch
import kyc.invite.RequestInviteUseCase

fun KycViewModel.token() {
    viewModelScope.launch {
        showLoading()
        val collector = TokenCollector()
        val request =
            TalbevoLeanTokenRequest(arrayListOf("talbevo", "lean"))
        tokenUseCase(collector, RequestInviteUseCase.RequestInviteParams().apply {
            this.request = request
        }, aesgcmEncryption)
    }
}
