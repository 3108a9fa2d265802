package app.beneficiary2

import adddetails.model.AddBeneficiaryResponse
import json.TypeHolder

/**
 * Carries the response type for reflective JSON parsing of the add result.
 */
class AddBeneficiaryTypeToken : TypeHolder<AddBeneficiaryResponse>()
