package adddetails.collectors

import adddetails.model.BeneficiaryAdditionalDetailsResponse
import reflect.TypeReference

/**
 * Keeps the generic type for Gson when parsing the additional-details response.
 */
class FieldsResponseTypeToken : TypeReference<BeneficiaryAdditionalDetailsResponse>()
