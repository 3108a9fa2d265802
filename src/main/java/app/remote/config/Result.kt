/*
 * Gathers the remote configuration response, with Gson filling each property from the JSON key
 * named in its SerializedName annotation. Nested sections such as MaintenanceWindow and
 * OfficialAccounts map through their own classes. The no-argument constructor seeds defaults
 * first, so keys absent from the JSON keep them. equals, hashCode and toString walk the same
 * properties, and the string array is handled by content rather than identity, so two parsed
 * responses with equal data compare equal.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class Result {

    /**
     * Only property the constructor never assigns, so it stays null until the JSON supplies it.
     */
    @SerializedName("campaigns")
    var campaigns: Campaigns? = null

    @SerializedName("appSettings")
     var appSettings: AppSettings? = null

    @SerializedName("appRelease")
     var appRelease: AppRelease? = null

    @SerializedName("callBitrateSettings")
     var callBitrateSettings: CallBitrateSettings? = null

    @SerializedName("maintenanceWindow")
    var maintenanceWindow: MaintenanceWindow? = null

    @SerializedName("featuresActiveStatus")
     var featuresActiveStatus: FeatureFlags? = null // Nullable

    @SerializedName("callFeedbackOptions")
     var callFeedbackOptions: CallFeedbackOptions? = null // Nullable

    @SerializedName("addToGroupQRCodeBaseUrl")
     var addToGroupQRCodeBaseUrl: String? = null // Nullable

    @SerializedName("joinCallViaLinkBaseURL")
     var joinCallViaLinkBaseURL: String? = null // Nullable

    @SerializedName("joinCallViaLinkAnonymousBaseURL")
     var joinCallAnonymousBaseURL: String? = null // Nullable

    @SerializedName("addToChannelQRCodeBaseUrl")
     var addToChannelQRCodeBaseUrl: String? = null // Nullable

    @SerializedName("pepNodesApiRoastersLimit")
     var pepNodesApiRoastersLimit: Int? = null // Nullable

    @SerializedName("turnServerConfig")
     var turnServerConfig: String? = null // Nullable

    @SerializedName("stickers")
     var stickers: HomeStickerResponse? = null // Nullable

    /**
     * Read from the JSON key in its annotation, which differs from the property name, so renaming
     * the property does not change the key read.
     */
    @SerializedName("galteRo")
     var payConfig: PayConfig? = null // Nullable

    @SerializedName("chatGPTSettings")
     var chatGPTSettings: ChatGptSettings? = null // Nullable

    /**
     * Compared, hashed and printed by content in the methods below, because a plain array uses
     * identity equality.
     */
    @SerializedName("callSignalList")
     var callSignalList: Array<String>? = null // Nullable

    @SerializedName("reportOptions")
     var contactReportReasons: List<ReportOption>? = null // Nullable

    /**
     * Declared val and assigned only in the constructor; Gson sets fields by reflection, so these
     * still take values from the JSON.
     */
    @SerializedName("officialAccounts")
    val officialAccounts: OfficialAccounts? // Nullable

    @SerializedName("spamKeywordsLastUpdated")
    val spamKeywordsLastUpdated: Long? // Nullable

    @SerializedName("contactSyncConfig")
    val contactSyncConfig: ContactSyncConfig? // Nullable

    @SerializedName("fileConfig")
    val fileConfig: FileConfig? // Nullable

    constructor() {
        // Seeds non-null nested objects so readers get empty sections rather than null when the
        // response omits them, since Gson calls this constructor before applying the JSON.
        this.appSettings = AppSettings()
        this.appRelease = AppRelease()
        this.callBitrateSettings = CallBitrateSettings()
        this.maintenanceWindow = MaintenanceWindow()
        this.featuresActiveStatus = null
        this.callFeedbackOptions = null
        this.addToGroupQRCodeBaseUrl = null
        this.joinCallViaLinkBaseURL = null
        this.joinCallAnonymousBaseURL = null
        this.addToChannelQRCodeBaseUrl = null
        // Default of 500, kept when the response lacks this key.
        this.pepNodesApiRoastersLimit = 500
        this.turnServerConfig = null
        this.stickers = null
        this.payConfig = null
        this.chatGPTSettings = null
        // Starts empty rather than null, so a response without this key yields zero entries.
        this.callSignalList = emptyArray()
        this.contactReportReasons = null
        this.officialAccounts = null
        this.spamKeywordsLastUpdated = null
        this.contactSyncConfig = null
        this.fileConfig = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Result) return false
        // campaigns is checked first here but folded in near the end of hashCode. Both methods
        // still cover the same 22 properties, so the order does not affect correctness.
        if (campaigns != other.campaigns) return false

        if (appSettings != other.appSettings) return false
        if (appRelease != other.appRelease) return false
        if (callBitrateSettings != other.callBitrateSettings) return false
        if (maintenanceWindow != other.maintenanceWindow) return false
        if (featuresActiveStatus != other.featuresActiveStatus) return false
        if (callFeedbackOptions != other.callFeedbackOptions) return false
        if (addToGroupQRCodeBaseUrl != other.addToGroupQRCodeBaseUrl) return false
        if (joinCallViaLinkBaseURL != other.joinCallViaLinkBaseURL) return false
        if (joinCallAnonymousBaseURL != other.joinCallAnonymousBaseURL) return false
        if (addToChannelQRCodeBaseUrl != other.addToChannelQRCodeBaseUrl) return false
        if (pepNodesApiRoastersLimit != other.pepNodesApiRoastersLimit) return false
        if (turnServerConfig != other.turnServerConfig) return false
        if (stickers != other.stickers) return false
        if (payConfig != other.payConfig) return false
        if (chatGPTSettings != other.chatGPTSettings) return false
        // Uses the nullable contentEquals extension, so two null arrays match, while null against
        // an empty array does not.
        if (!callSignalList.contentEquals(other.callSignalList)) return false
        if (contactReportReasons != other.contactReportReasons) return false
        if (officialAccounts != other.officialAccounts) return false
        if (spamKeywordsLastUpdated != other.spamKeywordsLastUpdated) return false
        if (contactSyncConfig != other.contactSyncConfig) return false
        if (fileConfig != other.fileConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplies by 31 before each property, counting null as 0. With only
        // pepNodesApiRoastersLimit 500 set and every other property null, result is 500 after that
        // step and is then multiplied by 31 eleven more times, wrapping on Int overflow.
        var result = appSettings?.hashCode() ?: 0
        result = 31 * result + (appRelease?.hashCode() ?: 0)
        result = 31 * result + (callBitrateSettings?.hashCode() ?: 0)
        result = 31 * result + (maintenanceWindow?.hashCode() ?: 0)
        result = 31 * result + (featuresActiveStatus?.hashCode() ?: 0)
        result = 31 * result + (callFeedbackOptions?.hashCode() ?: 0)
        result = 31 * result + (addToGroupQRCodeBaseUrl?.hashCode() ?: 0)
        result = 31 * result + (joinCallViaLinkBaseURL?.hashCode() ?: 0)
        result = 31 * result + (joinCallAnonymousBaseURL?.hashCode() ?: 0)
        result = 31 * result + (addToChannelQRCodeBaseUrl?.hashCode() ?: 0)
        result = 31 * result + (pepNodesApiRoastersLimit?.hashCode() ?: 0)
        result = 31 * result + (turnServerConfig?.hashCode() ?: 0)
        result = 31 * result + (stickers?.hashCode() ?: 0)
        result = 31 * result + (payConfig?.hashCode() ?: 0)
        result = 31 * result + (chatGPTSettings?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content-based equals for the array.
        result = 31 * result + (callSignalList?.contentHashCode() ?: 0)
        result = 31 * result + (contactReportReasons?.hashCode() ?: 0)
        result = 31 * result + (officialAccounts?.hashCode() ?: 0)
        result = 31 * result + (spamKeywordsLastUpdated?.hashCode() ?: 0)
        result = 31 * result + (contactSyncConfig?.hashCode() ?: 0)
        result = 31 * result + (campaigns?.hashCode() ?: 0)
        result = 31 * result + (fileConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the array via contentToString so its entries appear instead of an identity
        // string; a null array prints as null.
        return "Result(" +
                "appSettings=" + this.appSettings + ", " +
                "appRelease=" + this.appRelease + ", " +
                "callBitrateSettings=" + this.callBitrateSettings + ", " +
                "maintenanceWindow=" + this.maintenanceWindow + ", " +
                "featuresActiveStatus=" + this.featuresActiveStatus + ", " +
                "callFeedbackOptions=" + this.callFeedbackOptions + ", " +
                "addToGroupQRCodeBaseUrl=" + this.addToGroupQRCodeBaseUrl + ", " +
                "joinCallViaLinkBaseURL=" + this.joinCallViaLinkBaseURL + ", " +
                "joinCallAnonymousBaseURL=" + this.joinCallAnonymousBaseURL + ", " +
                "addToChannelQRCodeBaseUrl=" + this.addToChannelQRCodeBaseUrl + ", " +
                "pepNodesApiRoastersLimit=" + this.pepNodesApiRoastersLimit + ", " +
                "turnServerConfig=" + this.turnServerConfig + ", " +
                "stickers=" + this.stickers + ", " +
                "nimbusPay=" + this.payConfig + ", " +
                "chatGPTSettings=" + this.chatGPTSettings + ", " +
                "callSignalList=" + this.callSignalList.contentToString() + ", " +
                "contactReportReasons=" + this.contactReportReasons + ", " +
                "officialAccounts=" + this.officialAccounts + ", " +
                "spamKeywordsLastUpdated=" + this.spamKeywordsLastUpdated + ", " +
                "contactSyncConfig=" + this.contactSyncConfig + ", " +
                "campaigns=" + this.campaigns + ", " +
                "fileConfig=" + this.fileConfig +
                ")"
    }
}
