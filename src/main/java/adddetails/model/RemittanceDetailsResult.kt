/*
 * Result of the additional-details call: the receiver and sender fields to fill in, plus the
 * receiver country.
 */
package adddetails.model

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * The JSON key countryCode is read into receiverCountry, which may be null.
 */
data class RemittanceDetailsResult(
    @SerializedName("receiverFields")
    val receiverFields: ArrayList<BeneficiaryFields> = arrayListOf(),
    @SerializedName("countryCode")
    val receiverCountry: String? = "",
    @SerializedName("senderFields")
    val senderFields: ArrayList<BeneficiaryFields> = arrayListOf(),
) {
    init {
        String.ensureReceiver()
    }
}
