package app.billing

import billpayment.GetBillAdditionalFieldsResponse
import com.google.gson.reflect.TypeToken

/**
 * The subclass captures GetBillAdditionalFieldsResponse as a reified type that Gson can read at
 * runtime.
 */
class BillerAdditionalFieldsTypeToken: TypeToken<GetBillAdditionalFieldsResponse>()
