package app.lean.bank

import app.json.JsonType
import api.ApiResponse

/**
 * Type token for parsing a decrypted reply as an ApiResponse.
 */
class FundInBankResponseType : JsonType<ApiResponse>()
