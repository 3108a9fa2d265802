/*
 * Starts one fetch, publishing loading before results arrive through the ResultCollector callback.
 */
package app.messages.feed

import app.ui2.Resource

class FetchAndCollectLambda(private val repository: EncryptedMessageSource) {
    suspend operator fun invoke() {
        // Loading is emitted before execute so collectors see it ahead of the outcome.
        repository.messages.emit(Resource.LoadingResource())
        repository.store.execute(
            repository.ResultCollector(),
            aesGcmEncryption = repository.encryption
        )
    }
}
