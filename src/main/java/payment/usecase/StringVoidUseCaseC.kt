/*
 * Like StringVoidUseCaseB, but returns the String from the repository's fetchOther instead of
 * fetchNoInput.
 */
package payment.usecase

import app.sdk.SdkConfigHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class StringVoidUseCaseC(
    private val api: SdkConfigHolder
) : UseCase<String, Void?>() {
    override suspend fun execute(params: Void?, encryption: AesGcmEncryption): String {
        return api.repository.fetchOther()
    }
}
