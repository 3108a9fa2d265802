package app.auth

import app.config2.TalbevoLeanTokenRequest
import app.ui2.Resource
import kyc.invite.RequestInviteUseCase
import util.ListUtils

class KycTokenCoroutine(val owner: KycStatusUseCase) {
    suspend fun run() {
        owner._kycEvents.emit(Resource.LoadingResource())
        val accessTokenHandler = app.auth.KycTokenResponseHandler()
        // The token is requested for one provider, "talbevo", only.
        val kycObject = TalbevoLeanTokenRequest(
            providers = ListUtils.of(
                "talbevo"
            )
        )
        val tokenParams = RequestInviteUseCase.RequestInviteParams()
        tokenParams.request = kycObject
        // The response goes to KycTokenResponseHandler, so results appear on kycEvents.
        owner.tokenUseCase.run(accessTokenHandler, tokenParams, owner.aesGcmEncryption)
    }
}
