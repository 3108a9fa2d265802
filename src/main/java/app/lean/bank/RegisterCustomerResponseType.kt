/*
 * Gson type token used by RegisterCustomerCollector to parse AftRegisterCustomerResponse.
 */
package app.lean.bank

import com.google.gson.reflect.TypeToken
import app.payments.dto.AftRegisterCustomerResponse

class RegisterCustomerResponseType : TypeToken<AftRegisterCustomerResponse>()
