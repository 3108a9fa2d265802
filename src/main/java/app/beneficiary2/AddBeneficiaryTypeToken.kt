/*
 * Gson type token that carries the AddBeneficiaryResponse type for parsing.
 */
package app.beneficiary2

import adddetails.model.AddBeneficiaryResponse
import com.google.gson.reflect.TypeToken as TypeHolder

class AddBeneficiaryTypeToken : TypeHolder<AddBeneficiaryResponse>()
