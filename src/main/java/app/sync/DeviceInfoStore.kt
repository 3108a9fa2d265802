/*
 * Captures FundInViaCheckoutCardResponseModel as a runtime Type for Gson.
 */
package app.sync

import payment.model.FundInViaCheckoutCardResponseModel
import com.google.gson.reflect.TypeToken

 class DeviceInfoStore : TypeToken<FundInViaCheckoutCardResponseModel>()
