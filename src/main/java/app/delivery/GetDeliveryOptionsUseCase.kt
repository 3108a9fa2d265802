package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import usecase.UseCase

class GetDeliveryOptionsUseCase(private val service: GradleSetup) :
    UseCase<String, GetDeliveryOptionsUseCase.Params>() {
    /**
     * A null or empty request loads the payout models; any other value is treated as the key for
     * delivery options.
     */
    override suspend operator fun invoke(params: Params?, encryption: AesGcmEncryption) =
        if ((params?.request ?: "").isEmpty()) service.api.getPayoutModels()
        else service.api.getDeliveryOptions(params?.request ?: "")

    data class Params(val request: String?)
}
