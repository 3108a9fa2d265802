/*
 * Requests remittance details from service.fgRoot.getRemittanceDetails by id and returns the
 * String reply; a missing params or id becomes an empty string.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class GetRemittanceDetailsUseCase(private val service: GradleSetup) :
    UseCase<String, GetRemittanceDetailsUseCase.Params>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.getRemittanceDetails(params?.remittanceId ?: "")

    data class Params(val remittanceId: String?)
}
