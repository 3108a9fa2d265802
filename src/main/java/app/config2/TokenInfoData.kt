/*
 * Carries the token and configuration payload returned inside TalbevoLeanTokenResponse. Five
 * values come through the constructor and three more are body properties with defaults, all mapped
 * by SerializedName and all mutable. Equality, hashing and toString use only the five constructor
 * values.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class TokenInfoData(
    @SerializedName("talbevo")
    var talbevo: String,
    @SerializedName("leanAppToken")
    var leanAppToken: String,
    @SerializedName("leanAccessToken")
    var leanAccessToken: String,
    @SerializedName("checkoutPublicKey")
    var checkoutPublicKey: String,
    @SerializedName("configurations")
    var configurations: CardProviderConfigs
) {
    /**
     * The lean token, the access token and the Lean app of the bank-link token reply.
     */
    @SerializedName("token")
    var token: String = ""

    @SerializedName("accessToken")
    var accessToken: String = ""

    @SerializedName("leanApp")
    var leanApp: LeanApp = LeanApp()

    /**
     * Two instances whose token, accessToken or leanApp differ still compare equal when their five
     * constructor values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenInfoData) return false

        if (talbevo != other.talbevo) return false
        if (leanAppToken != other.leanAppToken) return false
        if (leanAccessToken != other.leanAccessToken) return false
        if (checkoutPublicKey != other.checkoutPublicKey) return false
        if (configurations != other.configurations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = talbevo.hashCode()
        result = 31 * result + leanAppToken.hashCode()
        result = 31 * result + leanAccessToken.hashCode()
        result = 31 * result + checkoutPublicKey.hashCode()
        // configurations contributes through the hashCode of CardProviderConfigs, so that hash
        // must agree with its equals for this hash to stay consistent.
        result = 31 * result + configurations.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the configurations value under the label configuration.
        return "TokenInfoData(talbevo=$talbevo, leanAppToken=$leanAppToken, leanAccessToken=$leanAccessToken, checkoutPublicKey=$checkoutPublicKey, configuration=$configurations)"
    }
}
