/*
 * Request body wrapping beneficiary fields under the JSON key fields.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryFieldsRequest(@SerializedName("fields") val fields: ArrayList<BeneficiaryFields> = ArrayList())
