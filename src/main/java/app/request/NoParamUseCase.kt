/*
 * Ignores both its parameter and the encryption argument and returns the holder model's
 * getNoParams string.
 */
package app.request

import app.model.ResultHolder
import app.crypto2.AesGcmEncryption
import javax.inject.Inject
import app.network.helper.UseCase

class NoParamUseCase @Inject constructor(
    private val repository: ResultHolder
) : UseCase<String?, Void?>() {
    override suspend fun buildUseCase(params: Void?, encryptionContract: AesGcmEncryption): String {
        return repository.model.getNoParams()
    }
}
