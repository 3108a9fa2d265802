/*
 * Shows the beneficiary's address from the remittance view model's address results. A success with
 * a result fills the address lines and city, and looks up a country name in the view model's
 * countries. It then marks the screen as editing and shows the details under an edit title. A null
 * result switches to the add-address layout instead. Loading and errors drive the progress and
 * error display.
 */
package remittance.manage

import adddetails.model.BeneficiaryAddressResponse
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment
import app.binding2.FragmentManageMoreBinding
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RemittanceManageMoreFragment.collectManageMoreUi() {
    remittanceViewModel.getAddressResults.collectLatest {
        when (it) {
            is Resource.LoadingResource<*> -> { showProgress() }

            is Resource.SuccessResource<*> -> {
                val model = (it.data as BeneficiaryAddressResponse).result

                hideProgress()

                with(binding as FragmentManageMoreBinding) {
                    if (model != null) {
                        line1.text = model.addressLine1

                        line2.text = model.addressLine2

                        line3.text = model.addressLine3

                        city.text = model.city

                        val countryName = model.birthCountry

                        // birthCountry is matched against countryCode; when no entry matches, the
                        // country field is set to an empty string.
                        val matchedCountry = remittanceViewModel.countries.firstOrNull {
                            it.countryCode == countryName
                        }

                        country.text = matchedCountry?.countryName.orEmpty()

                        // editAddress is set in both branches so it always agrees with the layout
                        // being shown.
                        editAddress = true

                        addressDetails.setVisible()

                        addAddress.setGone()

                        title.text = getString(R.string.edit_address)

                    } else {
                        editAddress = false

                        addressDetails.setGone()

                        addAddress.setVisible()

                        title.text = getString(R.string.add_address)
                    }
                }
            }

            is Resource.ErrorResource<*> -> { showError(message = it.message) }
        }
    }
}
