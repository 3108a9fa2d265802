/*
 * Captures FundInViaCheckoutCardResponseModel as a Gson TypeToken so its full type is readable at
 * runtime.
 */
package app.checkout

import payment.model.FundInViaCheckoutCardResponseModel
import com.google.gson.reflect.TypeToken

class CardViewModelFactory : TypeToken<FundInViaCheckoutCardResponseModel>()
