/*
 * UseCase with a String result and a Params holder carrying a single optional request of any type.
 */
package requests.handlers

import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class StubRequestHandler : UseCase<String, StubRequestHandler.Params?>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        throw NullPointerException()
    }

    data class Params(var request: Any? = null)
}
