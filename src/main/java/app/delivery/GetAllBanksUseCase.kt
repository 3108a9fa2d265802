/*
 * Fetches the full bank list through fgRoot, taking no params and returning the server's string
 * result as is.
 */
package app.delivery

import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class GetAllBanksUseCase(private val api: GradleSetup) : UseCase<String, Void>() {

    override suspend fun execute(params: Void?, encryption: AesGcmEncryption): String {
        return api.fgRoot.getAllBanks()
    }
}
