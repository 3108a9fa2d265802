/*
 * Gives Gson the ApiResponse type for parsing delete-bill answers.
 */
package app.billpayment

import com.google.gson.reflect.TypeToken as TypeReference
import api.ApiResponse

class DeleteBillPaymentResponseType : TypeReference<ApiResponse>()
