/*
 * A Gson type token that gives the full ResendRemittanceResponse type when resend replies are
 * parsed.
 */
package remittance.receipt

import adddetails.model.ResendRemittanceResponse

internal class ResendResponseType : com.google.gson.reflect.TypeToken<ResendRemittanceResponse>()
