/*
 * Subclasses Gson's TypeToken to carry the ApiResponse type for Gson deserialization.
 */
package app.confirmpayment

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class BeneficiaryFieldAdapter : TypeToken<ApiResponse>()
