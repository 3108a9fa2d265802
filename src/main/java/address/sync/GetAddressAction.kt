/*
 * Fetches the address by emitting a loading state on the repository's get flow and then running
 * its use case with a GetAddressHandler, which caches and emits the result.
 */
package address.sync

import app.ui2.Resource

class GetAddressAction(
    private val repository: AddressRepository
) {
    suspend operator fun invoke() {
        repository._getAddressFlow.emit(Resource.LoadingResource())
        val callback = repository.GetAddressHandler()
        repository.getAddressUseCase.execute(
            handler = callback,
            aesGcmEncryption = repository.aesgcmEncryption,
        )
    }
}
