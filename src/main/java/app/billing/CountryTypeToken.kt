/*
 * Gives Gson the full generic type RemittanceCountriesResponse for parsing countries JSON.
 */
package app.billing

import adddetails.model.RemittanceCountriesResponse
import com.google.gson.reflect.TypeToken

class CountryTypeToken: TypeToken<RemittanceCountriesResponse>()
