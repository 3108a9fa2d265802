/*
 * Request body sending beneficiary fields under the key fields; unlike BeneficiaryFieldsRequest,
 * the list has no default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class CreatePaymentRequest(@SerializedName("fields") val fields: ArrayList<BeneficiaryFields>)
