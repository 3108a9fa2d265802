/*
 * Response type extending ApiResponse, with the payment outcome under the JSON key result.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class CreatePaymentResponse(@SerializedName("result") var result: CreatePaymentResult) : ApiResponse()
