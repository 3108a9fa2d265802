package adddetails.model

import app.ui3.ensureReceiver
import In.b_2

/**
 * The JSON key countryCode maps to receiverCountry, so renaming the property keeps the wire name.
 */
data class RemittanceDetailsResult(
    @b_2("receiverFields")
    val receiverFields: ArrayList<BeneficiaryField> = arrayListOf(),
    @b_2("countryCode")
    val receiverCountry: String? = "",
    @b_2("senderFields")
    val senderFields: ArrayList<BeneficiaryField> = arrayListOf(),
) {
    /**
     * Runs for each instance, whether built by hand or by copy().
     */
    init {
        String.ensureReceiver()
    }
}
