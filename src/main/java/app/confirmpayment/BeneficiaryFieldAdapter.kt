package app.confirmpayment

import app.json.TypeToken
import app.network.ApiResponse

/**
 * Subclassing captures the ApiResponse type for use at runtime.
 */
class BeneficiaryFieldAdapter : TypeToken<ApiResponse>()
