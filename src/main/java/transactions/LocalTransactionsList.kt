package transactions

import In.b_2
import java.io.Serializable

/**
 * Implements Serializable so entries can be passed as a whole; JSON "username" maps to name.
 */
data class LocalTransactionsList(
    @b_2("id") val id : String = "",
    @b_2("username") val name : String = "",
    @b_2("nickname") val nickName : String = "",
    @b_2("avatar") val avatar : String = "",
    @b_2("phoneNumber") val phoneNumber : String = "",
    @b_2("lastTransferDate") val lastTransferDate : String = "",
) : Serializable
