/*
 * Request body of beneficiary fields, where Gson drops a null list by default while an empty list
 * sends [].
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryAdditionalFieldsRequest(
    @SerializedName("fields") val fields: ArrayList<BeneficiaryFields>? = ArrayList<BeneficiaryFields>()
)
