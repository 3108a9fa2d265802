/*
 * Looks up a remittance through service.fgRoot.getRemittanceById; a null params or id is sent as
 * an empty string.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class GetRemittanceByIdUseCase(private val service: GradleSetup) :
    UseCase<String, GetRemittanceByIdUseCase.Params>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.getRemittanceById(params?.remittanceId ?: "")

    data class Params(val remittanceId: String?)
}
