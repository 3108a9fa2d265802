/*
 * Watches the remittances state and, on success, picks a default destination from the loaded
 * remittances using stored preferences. A match becomes the selected remittance, refreshes the
 * recipient header and requests default rates. When nothing matches, the loader is hidden and the
 * flag shows a world image. Loading and error states only show the loader or the error message.
 */
package app.exchangerate

import adddetails.model.CountryModel
import app.binding2.ExchangeRateBinding
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import kotlinx.coroutines.flow.collectLatest

class PrevRemittanceLookupLambda(
    private val fragment: ExchangeRateFragment,
) {
    suspend operator fun invoke() {
        fragment.exchangeViewModel.remittancesState.collectLatest { state ->
            when (state) {
                is Resource.LoadingResource -> {
                    fragment.showLoading()
                }
                is Resource.SuccessResource -> {
                    val previousCountry = fragment.preferenceManager.getString("prev_remittance_country")
                    val userCountry = fragment.preferenceManager.getString("locale_nationality")

                    // If no previous country is stored but a nationality is, the first remittance
                    // whose alpha-2 code equals it, ignoring case, is chosen; for example "AE"
                    // matches "ae".
                    val match: CountryModel? = if (previousCountry.isEmpty() && userCountry.isNotEmpty()) {
                        fragment.exchangeViewModel.remittances.firstOrNull { country ->
                            country.countryCodeAlpha2.orEmpty().lowercase() ==
                                userCountry.lowercase()
                        }
                    } else {
                        // Otherwise the stored country and currency must both match, ignoring
                        // case. This branch also runs when both preferences are empty, and a null
                        // country code or currency never equals the stored string.
                        val previousCurrency = fragment.preferenceManager.getString("prev_remittance_currency")
                        fragment.exchangeViewModel.remittances.firstOrNull { country ->
                            country.countryCodeAlpha2.equals(previousCountry, ignoreCase = true) &&
                                country.receiveCurrency.equals(previousCurrency, ignoreCase = true)
                        }
                    }

                    // hideLoading is called here only when nothing matched.
                    if (match != null) {
                        fragment.exchangeViewModel.selectedRemittance = match
                        fragment.updateRecipientHeader()
                        fragment.ensureDefaultRates()
                    } else {
                        fragment.hideLoading()
                        (fragment.binding as ExchangeRateBinding).flagImage
                            .setImageResource(R.drawable.world)
                    }
                }
                is Resource.ErrorResource -> {
                    fragment.showError(
                        message = state.message
                    )
                }
            }
        }
    }
}
