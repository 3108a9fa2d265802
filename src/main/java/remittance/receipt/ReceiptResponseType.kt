/*
 * A Gson type token that gives the full RemittanceReceiptResponse type when receipt replies are
 * parsed.
 */
package remittance.receipt

import adddetails.model.RemittanceReceiptResponse

internal class ReceiptResponseType : com.google.gson.reflect.TypeToken<RemittanceReceiptResponse>()
