/*
 * Loads remittance countries for a view model. Loading is emitted first, then its countries
 * collector handles the use case's result.
 */
package app.beneficiary2

import app.ui2.Resource

class LoadCountriesRoutine(
    private val viewModel: BeneficiaryViewModel,
) {


     suspend operator fun invoke() {
        viewModel.countriesEvents.emit(Resource.LoadingResource())
        viewModel.countriesUseCase.execute(
            viewModel.CountriesCollector(),
            aesGcmEncryption = viewModel.aesgcmEncryption,
        )
    }

}
