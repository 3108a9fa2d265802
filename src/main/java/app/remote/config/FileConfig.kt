/*
 * Groups the file settings Gson reads from JSON: a list of URL strings, the FileAuthConfig
 * switches and three FileUrlConfig pairs. Every property is nullable with a null default, so any
 * section missing from the payload stays null and callers must check for null first. equals and
 * hashCode call the nested types' own value-based versions, so two configs parsed from the same
 * JSON compare equal.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class FileConfig {
    @SerializedName("whitelistedUrls")
    val whitelistedUrls: List<String>? = null

    @SerializedName("useFileAuth")
    val useFileAuth: FileAuthConfig? = null

@SerializedName("userGroupAvatarsUrls")
    val userGroupAvatarsUrls: FileUrlConfig? = null

    @SerializedName("stickersUrls")
    val stickersUrls: FileUrlConfig? = null

    @SerializedName("defaultAvatarsUrl")
    val defaultAvatarsUrl: FileUrlConfig? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileConfig) return false

        // List equality compares elements in order, so the same URLs in a different order make two
        // configs unequal.
        if (whitelistedUrls != other.whitelistedUrls) return false
        if (useFileAuth != other.useFileAuth) return false
        if (userGroupAvatarsUrls != other.userGroupAvatarsUrls) return false
        if (stickersUrls != other.stickersUrls) return false
        if (defaultAvatarsUrl != other.defaultAvatarsUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null section adds 0, so a config with every section null hashes to 0.
        var result = (whitelistedUrls?.hashCode() ?: 0)
        result = 31 * result + (useFileAuth?.hashCode() ?: 0)
        result = 31 * result + (userGroupAvatarsUrls?.hashCode() ?: 0)
        result = 31 * result + (stickersUrls?.hashCode() ?: 0)
        result = 31 * result + (defaultAvatarsUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FileConfig(whitelistedUrls=$whitelistedUrls, " +
                "useFileAuth=$useFileAuth, " +
                "userGroupAvatarsUrls=$userGroupAvatarsUrls, " +
                "stickersUrls=$stickersUrls, " +
                "defaultAvatarsUrl=$defaultAvatarsUrl)"
    }
}
