package app.lean.bank

import app.json.JsonType
import app.payments.dto.FundInBankResponse

/**
 * Type token for parsing a reply as a FundInBankResponse object.
 */
class FundInBankResponseDtoType : JsonType<FundInBankResponse>()
