/*
 * One month or calendar filter option with optional start and end dates; selectedType has no
 * default, so every construction must supply it.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class FilterMonth(
    @SerializedName("month") val month : String? = "",
    @SerializedName("startDate") var startDate : String? = "",
    @SerializedName("endDate") var endDate : String? = "",
    @SerializedName("selectedType") var selectedType : FilterType,
    @SerializedName("isSelected") var isSelected : Boolean = false
)
