package billpayment

import com.google.gson.annotations.SerializedName

/**
 * One additional field of a new bill account, as the add request sends it: the field's id and the
 * value the user entered.
 */
data class FieldValue(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("value")
    val value: String = ""
)
