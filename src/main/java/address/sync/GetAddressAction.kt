package address.sync

import app.ui2.Resource

class GetAddressAction(
    private val repository: AddressRepository
) {
    suspend operator fun invoke() {
        // A loading state is emitted first, and the handler later emits the success or error.
        repository._getAddressFlow.emit(Resource.LoadingResource())
        val callback = address.sync.GetAddressHandler()
        repository.getAddressUseCase.execute(
            callback = callback,
            aesgcmEncryption = repository.aesgcmEncryption,
        )
    }
}
