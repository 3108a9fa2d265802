package adddetails.model

import com.google.gson.annotations.SerializedName

/**
 * Each list groups the fields for one section and defaults to empty when its key is absent.
 */
data class BeneficiaryFieldResult(
    @SerializedName("beneficiary") val beneficiary: ArrayList<BeneficiaryField> = ArrayList<BeneficiaryField>(),
    @SerializedName("confirmation") val confirmation: ArrayList<BeneficiaryField> = ArrayList<BeneficiaryField>(),
    @SerializedName("sender") val sender: ArrayList<BeneficiaryField> = ArrayList<BeneficiaryField>()
)
