/*
 * Sets a remittance's delivery option by sending its id and option as two plain strings to fgRoot.
 */
package app.delivery

import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class SetDeliveryOptionUseCase(private val api: GradleSetup) :
    UseCase<String, SetDeliveryOptionUseCase.Params>() {

    data class Params(val remittanceId:String?,
                      val deliveryOption:String?)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.setDeliveryOption(
            params?.remittanceId?:"",
            params?.deliveryOption?:"",
        )
    }
}
