/*
 * Describes where tapping an explore item or section leads: flags for in-app, deeplink, auth and
 * SDK handling, plus a target url and title.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreSectionDataRedirectionModel(
    @SerializedName("inApp")
    val inApp: Boolean = false,
    @SerializedName("isDeeplink")
    val isDeeplink: Boolean = false,
    @SerializedName("authRequired")
    val authRequired: Boolean = false,
    @SerializedName("isSDK")
    val isSDK: Boolean = false,
    @SerializedName("SDKId")
    val sDKId: String? = null,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("title")
    val title: String = "",
)
