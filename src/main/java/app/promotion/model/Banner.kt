/*
 * Gson model of a template's banner; missing JSON keys keep these defaults, and only youTubeUrl
 * may be null.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("mediaType")
    val mediaType: String = "",
    @SerializedName("youTubeUrl")
    val youTubeUrl: String? = null,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String = "",
    @SerializedName("redirectionType")
    val redirectionType: String = "",
    @SerializedName("bannerUrl")
    val bannerUrl: String = ""
)
