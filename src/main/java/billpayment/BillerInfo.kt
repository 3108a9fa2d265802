/*
 * Describes a biller in a category from JSON: its ids, names, logo address and flags for section
 * view and activity.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so two instances with equal fields still compare unequal.
 */
class BillerInfo (
    @SerializedName("categoryId")
    val categoryId : String = "",
    @SerializedName("categoryName")
    val categoryName : String = "",
    @SerializedName("id")
    val id : String = "",
    @SerializedName("parentCategoryId")
    val parentCategoryId : String = "",
    @SerializedName("billerId")
    val billerId : String = "",
    @SerializedName("billerName")
    val billerName : String = "",
    @SerializedName("logoUrl")
    val logoUrl : String = "",
    @SerializedName("isSectionView")
    val isSectionView : Boolean = false,
    @SerializedName("active")
    val active : Boolean = false
)
