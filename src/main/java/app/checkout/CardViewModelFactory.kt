package app.checkout

import payment.model.FundInViaCheckoutCardResponseModel
import typeinfo.TypeToken

/**
 * Subclassing TypeToken keeps FundInViaCheckoutCardResponseModel as the generic argument available
 * at runtime.
 */
class CardViewModelFactory : TypeToken<FundInViaCheckoutCardResponseModel>()
