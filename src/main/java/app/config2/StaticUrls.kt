/*
 * Holds the static page links read from configuration JSON, each mapped by its SerializedName key.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * key absent from the JSON leaves that link as an empty string. Two links are private: the FAQ
 * link is reached through faqUrlValue, while equals, hashCode and toString cover all seven.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class StaticUrls(
    @SerializedName("countryFlagsUrl")
    private val countryFlagsUrl: String = "",
    @SerializedName("termsAndConditionURL")
    val termsAndConditionUrl: String = "",
    @SerializedName("refundAndCancellationURL")
    val refundAndCancellationUrl: String = "",
    @SerializedName("fraudWarningUrl")
    val fraudWarningUrl: String = "",
    @SerializedName("AECBConsentUrl")
    val aecbConsentUrl:String="",
    @SerializedName("privacyPolicyURL")
    val privacyPolicyUrl: String = "",
    @SerializedName("faqURL")
    private val faqUrl:String=""
) {

    /**
     * Read-only view of the private faqUrl. It returns the value unchanged, which is empty when
     * the key was absent.
     */
    val faqUrlValue:String
    get() {
        return faqUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticUrls) return false

        if (countryFlagsUrl != other.countryFlagsUrl) return false
        if (termsAndConditionUrl != other.termsAndConditionUrl) return false
        if (refundAndCancellationUrl != other.refundAndCancellationUrl) return false
        if (fraudWarningUrl != other.fraudWarningUrl) return false
        if (aecbConsentUrl != other.aecbConsentUrl) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false
        if (faqUrl != other.faqUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // This is a seven-step hash with a multiplier of 31. An instance built with all defaults
        // hashes to 0, because each empty string hashes to 0.
        var result = countryFlagsUrl.hashCode()
        result = 31 * result + termsAndConditionUrl.hashCode()
        result = 31 * result + refundAndCancellationUrl.hashCode()
        result = 31 * result + fraudWarningUrl.hashCode()
        result = 31 * result + aecbConsentUrl.hashCode()
        result = 31 * result + privacyPolicyUrl.hashCode()
        result =  31 * result + faqUrl.hashCode()
        return result
    }

    /**
     * The labels use the JSON key spellings rather than the property names, except for
     * aECBConsentUrl.
     */
    override fun toString(): String {
        return "StaticUrls(countryFlagsUrl=$countryFlagsUrl, " +
                "termsAndConditionURL=$termsAndConditionUrl, " +
                "refundAndCancellationURL=$refundAndCancellationUrl, " +
                "fraudWarningUrl=$fraudWarningUrl, " +
                "aECBConsentUrl=$aecbConsentUrl, " +
                "privacyPolicyURL=$privacyPolicyUrl, " +
                "faqURL=$faqUrl)"
    }
}
