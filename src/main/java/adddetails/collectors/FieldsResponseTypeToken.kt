/*
 * Gson type token giving FieldsFetcher the BeneficiaryAdditionalDetailsResponse type to parse.
 */
package adddetails.collectors

import adddetails.model.BeneficiaryAdditionalDetailsResponse
import com.google.gson.reflect.TypeToken as TypeReference

class FieldsResponseTypeToken : TypeReference<BeneficiaryAdditionalDetailsResponse>()
