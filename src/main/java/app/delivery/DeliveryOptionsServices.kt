package app.delivery

import In.b_2

/**
 * label has no default, so every construction must supply it, even as null.
 */
data class DeliveryOptionsServices(
    @b_2("id") val id: String? = null,
    @b_2("label") val label: String?,
    @b_2("value") val value: String? = null,
    @b_2("field") val field: String? = null
)
