package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import usecase.UseCase

class ClearDraftRemittancesUseCase(private val service: GradleSetup) : UseCase<String, Nothing>() {
    /**
     * Takes no parameters and sends no body, so the encryption goes unused.
     */
    override suspend operator fun invoke(params: Nothing?, encryption: AesGcmEncryption) =
        service.api.clearDraftRemittances()
}
