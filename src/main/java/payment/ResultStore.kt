package payment

import model.FundInResponse
import reflection.TypeToken

/**
 * Holds the generic type FundInResponse so it is kept at runtime for deserialization.
 */
class ResultStore : TypeToken<FundInResponse>()
