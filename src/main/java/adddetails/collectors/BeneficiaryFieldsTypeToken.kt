/*
 * Gson type token giving FieldsListFetcher the RemittanceCountriesResponse type to parse.
 */
package adddetails.collectors

import adddetails.model.RemittanceCountriesResponse
import com.google.gson.reflect.TypeToken as TypeReference

class BeneficiaryFieldsTypeToken : TypeReference<RemittanceCountriesResponse>()
