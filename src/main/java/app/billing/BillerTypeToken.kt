/*
 * Gives Gson the full generic type GetBillersResponse for parsing billers JSON.
 */
package app.billing

import billpayment.GetBillersResponse
import com.google.gson.reflect.TypeToken

class BillerTypeToken: TypeToken<GetBillersResponse>()
