/*
 * Carries the full type ApiResponse so Gson can deserialize the delete reply.
 */
package app.beneficiary2

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class BeneficiaryResultTypeToken : TypeToken<ApiResponse>()
