/*
 * Groups field lists under the beneficiary, confirmation and sender keys, each left as an empty
 * list when its key is missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryFieldResult(
    @SerializedName("beneficiary") val beneficiary: ArrayList<BeneficiaryFields> = ArrayList<BeneficiaryFields>(),
    @SerializedName("confirmation") val confirmation: ArrayList<BeneficiaryFields> = ArrayList<BeneficiaryFields>(),
    @SerializedName("sender") val sender: ArrayList<BeneficiaryFields> = ArrayList<BeneficiaryFields>()
)
