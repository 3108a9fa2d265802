package transactions

import In.b_2

/**
 * Holds a code and link, both empty strings when absent.
 */
data class QRCodeDetail(
    @b_2("code") val code: String = "",
    @b_2("link") val link : String = ""
)
