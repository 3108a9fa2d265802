package adddetails.collectors

import adddetails.model.RemittanceCountriesResponse
import reflect.TypeReference

/**
 * Keeps the generic type for Gson when parsing the countries response.
 */
class BeneficiaryFieldsTypeToken : TypeReference<RemittanceCountriesResponse>()
