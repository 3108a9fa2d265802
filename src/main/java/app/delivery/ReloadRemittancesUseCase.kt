package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import usecase.UseCase

class ReloadRemittancesUseCase(private val service: GradleSetup) : UseCase<String, Nothing>() {

    /**
     * Takes no parameters; the given encryption is not used because this call sends no request
     * body.
     */
    override suspend operator fun invoke(params: Nothing?, encryption: AesGcmEncryption): String =
        service.api.reloadRemittances()
}
