package app.lean.bank

import app.json.JsonType
import app.payments.dto.AftRegisterCustomerResponse

/**
 * Type token for parsing the decrypted register-customer reply.
 */
class RegisterCustomerResponseType : JsonType<AftRegisterCustomerResponse>()
