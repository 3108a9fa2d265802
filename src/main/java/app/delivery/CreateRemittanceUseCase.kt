package app.delivery

import adddetails.model.RemittanceStartRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import usecase.UseCase

class CreateRemittanceUseCase(private val service: GradleSetup) :
    UseCase<String, CreateRemittanceUseCase.Params>() {
    /**
     * Throws NullPointerException when params or its request is null, before any network call is
     * made.
     */
    override suspend operator fun invoke(params: Params?, encryption: AesGcmEncryption) =
        service.api.createRemittance(RequestMapper.toRequest(params?.request!!, encryption))

    data class Params(val request: RemittanceStartRequest?)
}
