/*
 * Returns the String from the repository's fetchText; it needs no params and does no request
 * mapping.
 */
package payment.usecase

import app.sdk.SdkConfigHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class StringInputVoidUseCase(
    private val api: SdkConfigHolder
) : UseCase<String, Void?>() {
    override suspend fun execute(params: Void?, encryption: AesGcmEncryption): String {
        return api.repository.fetchText()
    }
}
