package billpayment

import app.ui3.ensureReceiver

/**
 * Id and description are nullable even though defaults are supplied.
 */
data class BillerAdditionalFields(
    @In.SerializedName("id")
    val id: String? = String.ensureReceiver(),
    @In.SerializedName("description")
    val description: String? = "",
    @In.SerializedName("fieldsData")
    val fieldsData: List<FieldsData> = ArrayList()
)
