package app.beneficiary2

import Ln.a_2
import adddetails.model.BeneficiaryFieldResponseModel

/**
 * Type token for [BeneficiaryFieldResponseModel].
 */
class BeneficiaryFormHolder : a_2<BeneficiaryFieldResponseModel>()
