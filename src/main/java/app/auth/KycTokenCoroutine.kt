/*
 * Starts a KYC token request. It emits Loading on the owner's _kycEvents, then runs tokenUseCase
 * with a KycTokenResponseHandler, which later emits the decrypted success or error on that same
 * flow.
 */
package app.auth

import app.config2.TalbevoLeanTokenRequest
import app.ui2.Resource
import kyc.invite.RequestInviteUseCase

class KycTokenCoroutine(val owner: KycStatusUseCase) {
    suspend fun run() {
        owner._kycEvents.emit(Resource.LoadingResource())
        val accessTokenHandler = owner.KycTokenResponseHandler()
        // The token is requested for one provider, "talbevo", only.
        val kycObject = TalbevoLeanTokenRequest(
            providers = arrayListOf(
                "talbevo"
            )
        )
        val tokenParams = RequestInviteUseCase.RequestInviteParams()
        tokenParams.request = kycObject
        owner.tokenUseCase.execute(accessTokenHandler, tokenParams, owner.aesGcmEncryption)
    }
}
