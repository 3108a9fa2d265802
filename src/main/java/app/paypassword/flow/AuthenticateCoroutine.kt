/*
 * Emits a loading state on the token flow, then runs userAuthenticatedUseCase with null params so
 * SaveTokenHandler receives the reply.
 */
package app.paypassword.flow

import app.ui2.Resource

suspend fun PinViewModel.authenticateCoroutine() {
    _tokenFlow.emit(Resource.LoadingResource())
    val handler = SaveTokenHandler()
    userAuthenticatedUseCase.execute(
        handler, null,
        aesgcmEncryption)
}
