/*
 * A titled filter option with a mutable selection flag, unselected by default.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class FilterTransactions(
    @SerializedName("title") val title : String? = "",
    @SerializedName("isSelected") var isSelected : Boolean = false
)
