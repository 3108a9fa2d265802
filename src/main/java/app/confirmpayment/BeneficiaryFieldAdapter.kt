package app.confirmpayment

import com.google.gson.reflect.TypeToken
import app.network.ApiResponse

/**
 * Subclassing captures the ApiResponse type for use at runtime.
 */
class BeneficiaryFieldAdapter : TypeToken<ApiResponse>()
