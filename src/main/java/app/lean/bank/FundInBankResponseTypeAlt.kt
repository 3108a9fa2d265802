package app.lean.bank

import app.json.JsonType
import api.ApiResponse

/**
 * Type token for ApiResponse, used when parsing the finalize reply.
 */
class FundInBankResponseTypeAlt : JsonType<ApiResponse>()
