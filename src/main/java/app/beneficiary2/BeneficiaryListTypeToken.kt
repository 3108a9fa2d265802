/*
 * Carries the full type BeneficiariesResponse so Gson can deserialize the beneficiary list reply.
 */
package app.beneficiary2

import adddetails.model.BeneficiariesResponse
import com.google.gson.reflect.TypeToken

class BeneficiaryListTypeToken : TypeToken<BeneficiariesResponse>()
