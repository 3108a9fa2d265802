/*
 * A Gson TypeToken subclass that captures GetBillAdditionalFieldsResponse as a type for
 * deserialization.
 */
package app.billing

import billpayment.GetBillAdditionalFieldsResponse
import com.google.gson.reflect.TypeToken as GenericTypeHolder

class ServiceCatalogAdapter : GenericTypeHolder<GetBillAdditionalFieldsResponse>() {
}
