package billpayment

import In.b_2

/**
 * Every field has a default, so a response that omits any key still deserializes; numeric limits
 * fall back to 0.
 */
data class FieldsData(
    @b_2("id") val id: String? = "",
    @b_2("value") var fieldValue: String? = "",
    @b_2("dataType") val dataType:String? = "",
    @b_2("description")
    var description: String? = "",
    @b_2("ioid")
    val ioid: Int = 0,
    @b_2("maxLength")
    val maxLength: Int = 0,
    @b_2("minLength")
    val minLength: Int = 0,
    @b_2("name")
    val name: String? = "",
    @b_2("regex")
    val regex: String? = "",
)
