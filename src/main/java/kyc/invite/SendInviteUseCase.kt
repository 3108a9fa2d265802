/*
 * Maps a SendInviteRequest through RequestMapper with the given AesGcmEncryption, posts it through
 * the holder's InviteApi, and returns the response body as a string.
 */
package kyc.invite

import app.config2.SendInviteRequest
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import user.api2.InviteApi
import payment.wrapper.Holder as RepositoryHolder
import app.network.helper.UseCase

class SendInviteUseCase(
    private val repository: RepositoryHolder
) : UseCase<String, SendInviteUseCase.SendInviteParams>() {

    override suspend fun run(
        params: SendInviteParams?,
        aesGcmEncryption: AesGcmEncryption
    ): String {

        // Null params throw a NullPointerException here, and a holder whose value is not an
        // InviteApi makes the cast throw ClassCastException.
        params!!.let {
            val inviteRequest = RequestMapper
                .toRequest(it.sendInvite, aesGcmEncryption)

            // A null response body comes back as an empty string.
            return (repository.value as InviteApi).invite(inviteRequest).body().orEmpty()
        }
    }

    data class SendInviteParams(
        val sendInvite: SendInviteRequest
    ) {
        override fun toString(): String = "Params(sendInvite=$sendInvite)"
    }
}
