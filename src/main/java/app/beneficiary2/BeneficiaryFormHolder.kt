package app.beneficiary2

import com.google.gson.reflect.TypeToken
import adddetails.model.BeneficiaryFieldResponseModel

/**
 * Type token for [BeneficiaryFieldResponseModel].
 */
class BeneficiaryFormHolder : TypeToken<BeneficiaryFieldResponseModel>()
