/*
 * Calls reloadRemittances on service.fgRoot, taking no parameters, and returns the String it
 * produces.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class ReloadRemittancesUseCase(private val service: GradleSetup) : UseCase<String, Nothing>() {

    override suspend fun execute(params: Nothing?, encryption: AesGcmEncryption): String =
        service.fgRoot.reloadRemittances()
}
