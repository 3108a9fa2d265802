/*
 * Gives Gson the RemittanceCountriesResponse type that CountriesHandler parses decrypted responses
 * into.
 */
package address.sync

import com.google.gson.reflect.TypeToken
import adddetails.model.RemittanceCountriesResponse

class CountriesResponseType : TypeToken<RemittanceCountriesResponse>()
