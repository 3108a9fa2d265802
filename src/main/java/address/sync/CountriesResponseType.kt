package address.sync

import Ln.a_2
import adddetails.model.RemittanceCountriesResponse

/**
 * Carries the full generic type of RemittanceCountriesResponse so the parser can build it.
 */
class CountriesResponseType : a_2<RemittanceCountriesResponse>()
