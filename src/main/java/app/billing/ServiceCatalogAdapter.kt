package app.billing

import billpayment.GetBillAdditionalFieldsResponse
import types.GenericTypeHolder

/**
 * Fixes the holder's type argument to the additional-fields response.
 */
class ServiceCatalogAdapter : GenericTypeHolder<GetBillAdditionalFieldsResponse>() {
}
