/*
 * Request body carrying the receiver and sender field lists; both start as empty lists but also
 * accept null.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class RemittanceAdditionalFieldsRequest(
    @SerializedName("receiverFields")
    val receiverFields: ArrayList<BeneficiaryFields>? = arrayListOf() ,
    @SerializedName("senderFields")
    val senderFields: ArrayList<BeneficiaryFields>? = arrayListOf(),
)
