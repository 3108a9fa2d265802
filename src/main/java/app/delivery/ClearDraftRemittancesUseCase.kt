/*
 * Calls clearDraftRemittances on service.fgRoot with no arguments and returns its String result.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class ClearDraftRemittancesUseCase(private val service: GradleSetup) : UseCase<String, Nothing>() {
    override suspend fun execute(params: Nothing?, encryption: AesGcmEncryption) =
        service.fgRoot.clearDraftRemittances()
}
