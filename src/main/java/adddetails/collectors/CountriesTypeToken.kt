/*
 * Gson type token giving CountriesFetcher the RemittanceAdditionalDetailsResponse type to parse.
 */
package adddetails.collectors

import adddetails.model.RemittanceAdditionalDetailsResponse
import com.google.gson.reflect.TypeToken as TypeReference

class CountriesTypeToken : TypeReference<RemittanceAdditionalDetailsResponse>()
