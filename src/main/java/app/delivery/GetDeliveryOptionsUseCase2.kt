/*
 * Sends a plain delivery-options request string to fgRoot without encrypting it through
 * RequestMapper.
 */
package app.delivery

import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class GetDeliveryOptionsUseCase2(private val api: GradleSetup) :
    UseCase<String, GetDeliveryOptionsUseCase2.Params>() {

    data class Params(var request: String? = null)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.getDeliveryOptions(
            params?.request ?: ""
        )
    }
}
