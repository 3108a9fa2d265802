/*
 * Turns a token request into an invite request through RequestMapper with the given
 * AesGcmEncryption, sends it through the holder's InviteApi, and returns the resulting string.
 */
package kyc.invite

import app.config2.TalbevoLeanTokenRequest
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import user.api2.InviteApi
import payment.wrapper.Holder as RequestRepository
import app.network.helper.UseCase

class RequestInviteUseCase(
    private val repository: RequestRepository
) : UseCase<String, RequestInviteUseCase.RequestInviteParams>() {

    override suspend fun run(
        params: RequestInviteParams?,
        aesGcmEncryption: AesGcmEncryption
    ): String {
        // The let block runs even when params or its request is null, and the !! then throws a
        // NullPointerException, so callers must pass a non-null request.
        params?.request
            .let {
                val inviteRequest = RequestMapper.toRequest(it!!, aesGcmEncryption)

                return (repository.value as InviteApi).requestInvite(inviteRequest)
            }
    }

    /**
     * The request is mutable and defaults to null, and toString labels the object only as Params.
     */
    data class RequestInviteParams(var request: TalbevoLeanTokenRequest? = null) {
        override fun toString(): String = "Params(request=$request)"
    }
}
