package fundin.model

import In.b_2

/**
 * The amount value is held as a String, not a number.
 */
internal data class Amount(
    @b_2("currencyCode")
    val currencyCode: String,

    @b_2("value")
    val value: String
)
