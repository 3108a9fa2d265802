/*
 * Gson type token carrying RemittanceCountriesResponse for parsing countries responses.
 */
package app.beneficiary2

import adddetails.model.RemittanceCountriesResponse
import com.google.gson.reflect.TypeToken as TypeHolder

class CountriesTypeToken : TypeHolder<RemittanceCountriesResponse>()
