/*
 * Gson model of six Boolean switches that FileConfig holds under its useFileAuth key. Each switch
 * is a val defaulting to false, and because the fields are primitive, a missing key or a JSON null
 * leaves it off. equals and hashCode cover all six in the same order, and FileConfig uses them
 * when it compares and hashes its useFileAuth value.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class FileAuthConfig {
    @SerializedName("chatFiles")
    val chatFiles = false

    @SerializedName("userGroupAvatars")
    val userGroupAvatars = false

    @SerializedName("stickers")
    val stickers = false

    @SerializedName("explorePromotionalMedia")
    val explorePromotionalMedia = false

    @SerializedName("userReports")
    val userReports = false

    @SerializedName("callFeedbacks")
    val callFeedbacks = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileAuthConfig) return false

        if (chatFiles != other.chatFiles) return false
        if (userGroupAvatars != other.userGroupAvatars) return false
        if (stickers != other.stickers) return false
        if (explorePromotionalMedia != other.explorePromotionalMedia) return false
        if (userReports != other.userReports) return false
        if (callFeedbacks != other.callFeedbacks) return false

        return true
    }

    /**
     * Each false adds 1237, so a default instance folds six 1237 values with the 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = chatFiles.hashCode()
        result = 31 * result + userGroupAvatars.hashCode()
        result = 31 * result + stickers.hashCode()
        result = 31 * result + explorePromotionalMedia.hashCode()
        result = 31 * result + userReports.hashCode()
        result = 31 * result + callFeedbacks.hashCode()
        return result
    }


    override fun toString(): String {
        return "FileAuthConfig(chatFiles=$chatFiles, " +
                "userGroupAvatars=$userGroupAvatars, " +
                "stickers=$stickers, " +
                "explorePromotionalMedia=$explorePromotionalMedia, " +
                "userReports=$userReports, " +
                "callFeedbacks=$callFeedbacks)"
    }
}
