package transactions

import In.b_2

/**
 * Amount is sent as a string; withPayLink defaults to the string "1".
 */
data class QRCodeRequest(
    @b_2("amount") val amount : String = "0.0",
    @b_2("notes") val notes : String = "",
    @b_2("withPayLink") val withPayLink : String = "1"
)
