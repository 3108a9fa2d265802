/*
 * Captures the generic registration response type for Gson to parse into.
 */
package payment

import app.payments.dto.AftRegisterCustomerResponse
import com.google.gson.reflect.TypeToken as TypeHolder

class PaymentResultType : TypeHolder<AftRegisterCustomerResponse>()
