/*
 * Loads the countries through the repository's use case with a CountriesHandler, as loadCountries
 * does, and emits no loading state first.
 */
package address.sync

class LoadCountriesAction(
    private val repository: AddressRepository
) {
    suspend operator fun invoke() {
        val callback = repository.CountriesHandler()
        repository.countriesUseCase.execute(
            handler = callback,
            aesGcmEncryption = repository.aesgcmEncryption,
        )
    }
}
