/*
 * Creates an address as a callable object, repeating the steps of AddressRepository.addAddress but
 * inside the caller's coroutine instead of viewModelScope. Invoking it emits a loading state on
 * the repository's create flow and then runs the use case with a CreateAddressHandler. That
 * handler emits the resulting success or error on the same flow.
 */
package address.sync

import adddetails.model.AddAddressModel
import app.delivery.ConfirmRemittanceUseCase
import app.ui2.Resource

/**
 * Action for address operations
 */
class CreateAddressAction(
    private val repository: AddressRepository,
    private val addressLine1: String,
    private val addressLine2: String,
    private val city: String,
    private val birthCountry: String,
    private val addressLine3: String
) {
    suspend operator fun invoke() {
        repository._createAddressFlow.emit(Resource.LoadingResource())
        
        val callback = repository.CreateAddressHandler()
        
        // Named arguments mean the order of the constructor's parameters does not matter here.
        val request = AddAddressModel(
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            city = city,
            birthCountry = birthCountry,
            addressLine3 = addressLine3
        )
        
        val params = ConfirmRemittanceUseCase.Params(
            request = request
        )
        repository.addressUseCase.execute(
            handler = callback,
            params = params,
            aesGcmEncryption = repository.aesgcmEncryption,
        )
    }
}
