package billpayment

import In.b_2

/**
 * Both fields default to empty strings, so a missing JSON key yields "" rather than null.
 */
data class Field(
    @b_2("fieldId")
    val fieldId: String = "",
    @b_2("value")
    val value: String = ""
)
