/*
 * Gson-mapped image deletion result; both fields default to empty strings when absent.
 */
package app.model.profile

import com.google.gson.annotations.SerializedName

data class ImageDeleteResult (
    @SerializedName("imgUrl")
    val imgUrl: String = "",

    @SerializedName("item")
    val item: String = ""
)
