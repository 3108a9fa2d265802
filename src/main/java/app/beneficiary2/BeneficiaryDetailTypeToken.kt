/*
 * Carries the full generic type ValidateBeneficiaryResponse so Gson can deserialize the validation
 * reply.
 */
package app.beneficiary2

import adddetails.model.ValidateBeneficiaryResponse
import com.google.gson.reflect.TypeToken

class BeneficiaryDetailTypeToken : TypeToken<ValidateBeneficiaryResponse>()
