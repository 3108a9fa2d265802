/*
 * Picks one of two service.fgRoot calls depending on whether a request string was supplied.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class GetDeliveryOptionsUseCase(private val service: GradleSetup) :
    UseCase<String, GetDeliveryOptionsUseCase.Params>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        if ((params?.request ?: "").isEmpty()) service.fgRoot.getPayoutModels()
        else service.fgRoot.getDeliveryOptions(params?.request ?: "")

    data class Params(val request: String?)
}
