/*
 * Emits loading on the face-session flow, builds a request naming two providers, and runs
 * tokenUseCase so SaveFaceSessionHandler parses the reply into that same flow.
 */
package app.paypassword.flow

import app.config2.TalbevoLeanTokenRequest
import app.ui2.Resource
import kyc.invite.RequestInviteUseCase

suspend fun PinViewModel.generateSessionCoroutine() {

    _saveFaceSessionFlow.emit(Resource.LoadingResource())
    val handler = SaveFaceSessionHandler()
    // The provider list is the same two names on every call.
    val request = TalbevoLeanTokenRequest(
        providers = arrayListOf("talbevo", "lean")
    )

    val params = RequestInviteUseCase.RequestInviteParams().apply {
        this.request = request
    }
    tokenUseCase.execute(
        handler, params,
        aesgcmEncryption
    )
}
