/*
 * Clears an invite by reading the holder's value as an InviteApi and returning the string from
 * clearInvite. It takes no params and ignores the encryption argument.
 */
package kyc.invite

import app.crypto2.AesGcmEncryption
import user.api2.InviteApi
import payment.wrapper.Holder as RepositoryHolder
import app.network.helper.UseCase

class ClearInviteUseCase(
    private val repository: RepositoryHolder
) : UseCase<String, Void?>() {

    override suspend fun run(
        params: Void?,
        aesGcmEncryption: AesGcmEncryption
    ): String {

        // The cast throws ClassCastException if the holder holds no InviteApi.
        val inviteApi = repository.value as InviteApi

        return inviteApi.clearInvite()
    }
}
