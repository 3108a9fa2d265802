/*
 * One titled field value with a display order, defaulting to empty strings and order 0 when keys
 * are missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiariesFields(
    @SerializedName("fieldName") val fieldName: String = "" ,
    @SerializedName("fieldTitle") val fieldTitle: String = "",
    @SerializedName("displayOrder") val displayOrder: Int = 0 ,
    @SerializedName("fieldValue") val fieldValue: String = ""
)
