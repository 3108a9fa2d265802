/*
 * One entry of LocalTransactionsResult; JSON key username maps to name and nickname to nickName,
 * and it implements Serializable so instances can go through Java serialization.
 */
package transactions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocalTransactionsList(
    @SerializedName("id") val id : String = "",
    @SerializedName("username") val name : String = "",
    @SerializedName("nickname") val nickName : String = "",
    @SerializedName("avatar") val avatar : String = "",
    @SerializedName("phoneNumber") val phoneNumber : String = "",
    @SerializedName("lastTransferDate") val lastTransferDate : String = "",
) : Serializable
