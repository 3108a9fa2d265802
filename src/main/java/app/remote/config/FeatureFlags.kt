/*
 * Holds remote on/off switches and numeric limits that Gson fills from JSON, where each
 * @SerializedName key is spelled the same as its property. Every property has an initializer, so
 * the class has a no-argument constructor and any key missing from the payload keeps the default
 * written here. equals and hashCode walk the same 43 properties in the same order, so two
 * instances that compare equal always hash alike. toString prints all of them for logging.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

/**
 * Several properties are var and can be reassigned after parsing, which changes equals and
 * hashCode, so an instance must not be changed while it sits in a hash-based set or map.
 */
class FeatureFlags {
    /**
     * A Boolean with no explicit type is a non-null Boolean and is stored as a JVM primitive, so a
     * JSON null for this key is skipped by Gson and the default false stays.
     */
    @SerializedName("callFeedback")
    var callFeedback = false

    @SerializedName("adminSendMessage")
    var adminSendMessage = false

    @SerializedName("onlineVisibilityV2")
    var onlineVisibilityV2 = false

    @SerializedName("whoCanAddMeInGroup")
    var whoCanAddMeInGroup = false

    @SerializedName("permanentContacts")
    var permanentContacts = false

    @SerializedName("permanentContactsForceEnable")
    var permanentContactsForceEnable = false

    @SerializedName("enableCallSocket")
    var enableCallSocket = false

    @SerializedName("enableBigQuery")
    var enableBigQuery = false

    @SerializedName("isStickersEnabled")
    var isStickersEnabled = false

    @SerializedName("isChannelV2Enabled")
    var isChannelV2Enabled = false

    /**
     * Only this flag and enableGamesAndNews default to true, so they stay on when the payload
     * leaves them out.
     */
    @SerializedName("endCallAdvanceLog")
    var endCallAdvanceLog: Boolean = true

    /**
     * Defaults to 10000 when the key is absent; as a plain Int it is added straight into hashCode.
     */
    @SerializedName("androidCallSignalAckTimeOut")
    var androidCallSignalAckTimeOut: Int = 10000

    /**
     * As a val with default 0 it can be set only through deserialization, not reassigned by app
     * code.
     */
    @SerializedName("callSignalPingTimeOut")
    val callSignalPingTimeOut: Int=0

    @SerializedName("enableGamesAndNews")
    val   enableGamesAndNews: Boolean = true

    @SerializedName("pushViaSocket")
    val pushViaSocket: Boolean = false

    @SerializedName("enableConferenceCallLink")
    val enableConferenceCallLink: Boolean = false

    @SerializedName("enableWSSignaling")
    val enableWSSignaling: Boolean = false

    @SerializedName("enableIPV6Candidates")
    val enableIPV6Candidates: Boolean = false

    @SerializedName("isAdminGenerateOtpEnabled")
    val isAdminGenerateOtpEnabled: Boolean = false

    @SerializedName("isDTLSEnabled")
    val isDTLSEnabled: Boolean = false

    /**
     * 30 * 1000 evaluates to 30000; androidWebsocketPingInterval below defaults to 10 * 1000 =
     * 10000.
     */
    @SerializedName("serviceDelayTimeout")
    var serviceDelayTimeout: Int = 30 * 1000

    @SerializedName("androidWebsocketPingInterval")
    var androidWebsocketPingInterval: Int = 10 * 1000

    @SerializedName("enableICEErrorLog")
    var enableICEErrorLog: Boolean = false

    @SerializedName("allowDisableStun")
    var allowDisableStun: Boolean = false

    @SerializedName("enableRTPDigitalMark")
    var enableRTPDigitalMark: Boolean = false

    @SerializedName("isHDVideoCallEnabled")
    var isHDVideoCallEnabled: Boolean = false

    /**
     * Nullable with no default, so null means the key was omitted or sent as null and readers need
     * their own fallback. hashCode maps null to 0, so null and an explicit 0 hash the same while
     * equals still tells them apart.
     */
    @SerializedName("videoCallRequestTimeout")
    val videoCallRequestTimeout: Int? = null

    /**
     * Three states: true, false, or null when not supplied; null hashes to 0 instead of the false
     * hash of 1237.
     */
    @SerializedName("isMessageAutoResendEnabled")
    val isMessageAutoResendEnabled: Boolean? = null

    @SerializedName("enableSelfReport")
    val enableSelfReport: Boolean = false

    @SerializedName("isEditMessageEnabled")
    val isEditMessageEnabled: Boolean = false

    /**
     * Default limits of 2000 here and 100 for maxSubscriberAddAtATime apply when the keys are
     * missing.
     */
    @SerializedName("maxChannelSubscriberLimit")
    val maxChannelSubscriberLimit: Int = 2000

    @SerializedName("maxSubscriberAddAtATime")
    val maxSubscriberAddAtATime: Int = 100

    @SerializedName("isAndroidConnectionServiceEnabled")
    val isAndroidConnectionServiceEnabled: Boolean = false

    @SerializedName("showIntegrityViolationDialogFlag")
    val showIntegrityViolationDialogFlag: Boolean = false

    @SerializedName("reportIntegrityViolationFlag")
    val reportIntegrityViolationFlag: Boolean = false

    @SerializedName("isAudioViewOnceEnabled")
    val isAudioViewOnceEnabled: Boolean = false

    @SerializedName("isUnknownContactEnabled")
    val isUnknownContactEnabled: Boolean = false

    @SerializedName("enableSignalingCDNURL")
    val enableSignalingCDNURL: Boolean = false

    @SerializedName("isWebCallsEnabled")
    val isWebCallsEnabled: Boolean = false

    @SerializedName("isWebEnabled")
    val isWebEnabled: Boolean = false

    @SerializedName("enableSwitchSpeakerPermission")
    val enableSwitchSpeakerPermission: Boolean = false

    /**
     * Nullable but defaulted to false, unlike the two nullable properties above: a missing key
     * leaves false, while an explicit JSON null writes null because the field is not a primitive.
     */
    @SerializedName("isMoEngageFeatureEnabled")
    val isMoEngageFeatureEnabled: Boolean? = false

    @SerializedName("isMoEngageVVIPUser")
    val isMoEngageVVIPUser: Boolean? = false

    /**
     * Compares each property by value and returns false at the first mismatch, so the order
     * affects only how soon it stops. For the Int? and Boolean? properties, != is null-aware, so
     * null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also rejects null, so equals(null) is false.
        if (other !is FeatureFlags) return false

        if (callFeedback != other.callFeedback) return false
        if (adminSendMessage != other.adminSendMessage) return false
        if (onlineVisibilityV2 != other.onlineVisibilityV2) return false
        if (whoCanAddMeInGroup != other.whoCanAddMeInGroup) return false
        if (permanentContacts != other.permanentContacts) return false
        if (permanentContactsForceEnable != other.permanentContactsForceEnable) return false
        if (enableCallSocket != other.enableCallSocket) return false
        if (enableBigQuery != other.enableBigQuery) return false
        if (isStickersEnabled != other.isStickersEnabled) return false
        if (isChannelV2Enabled != other.isChannelV2Enabled) return false
        if (endCallAdvanceLog != other.endCallAdvanceLog) return false
        if (androidCallSignalAckTimeOut != other.androidCallSignalAckTimeOut) return false
        if (callSignalPingTimeOut != other.callSignalPingTimeOut) return false
        if (enableGamesAndNews != other.enableGamesAndNews) return false
        if (pushViaSocket != other.pushViaSocket) return false
        if (enableConferenceCallLink != other.enableConferenceCallLink) return false
        if (enableWSSignaling != other.enableWSSignaling) return false
        if (enableIPV6Candidates != other.enableIPV6Candidates) return false
        if (isAdminGenerateOtpEnabled != other.isAdminGenerateOtpEnabled) return false
        if (isDTLSEnabled != other.isDTLSEnabled) return false
        if (serviceDelayTimeout != other.serviceDelayTimeout) return false
        if (androidWebsocketPingInterval != other.androidWebsocketPingInterval) return false
        if (enableICEErrorLog != other.enableICEErrorLog) return false
        if (allowDisableStun != other.allowDisableStun) return false
        if (enableRTPDigitalMark != other.enableRTPDigitalMark) return false
        if (isHDVideoCallEnabled != other.isHDVideoCallEnabled) return false
        if (videoCallRequestTimeout != other.videoCallRequestTimeout) return false
        if (isMessageAutoResendEnabled != other.isMessageAutoResendEnabled) return false
        if (enableSelfReport != other.enableSelfReport) return false
        if (isEditMessageEnabled != other.isEditMessageEnabled) return false
        if (maxChannelSubscriberLimit != other.maxChannelSubscriberLimit) return false
        if (maxSubscriberAddAtATime != other.maxSubscriberAddAtATime) return false
        if (isAndroidConnectionServiceEnabled != other.isAndroidConnectionServiceEnabled) return false
        if (showIntegrityViolationDialogFlag != other.showIntegrityViolationDialogFlag) return false
        if (reportIntegrityViolationFlag != other.reportIntegrityViolationFlag) return false
        if (isAudioViewOnceEnabled != other.isAudioViewOnceEnabled) return false
        if (isUnknownContactEnabled != other.isUnknownContactEnabled) return false
        if (enableSignalingCDNURL != other.enableSignalingCDNURL) return false
        if (isWebCallsEnabled != other.isWebCallsEnabled) return false
        if (isWebEnabled != other.isWebEnabled) return false
        if (enableSwitchSpeakerPermission != other.enableSwitchSpeakerPermission) return false
        if (isMoEngageFeatureEnabled != other.isMoEngageFeatureEnabled) return false
        if (isMoEngageVVIPUser != other.isMoEngageVVIPUser) return false

        // Reached only when all 43 comparisons match.
        return true
    }

    /**
     * Folds the properties with the usual 31 multiplier: each step multiplies the running value by
     * 31 and adds the next hash, and Int overflow wraps without error. Booleans add 1231 for true
     * and 1237 for false, so with both of the first two flags false the value after the second
     * step is 31 * 1237 + 1237 = 39584.
     */
    override fun hashCode(): Int {
        var result = callFeedback.hashCode()
        result = 31 * result + adminSendMessage.hashCode()
        result = 31 * result + onlineVisibilityV2.hashCode()
        result = 31 * result + whoCanAddMeInGroup.hashCode()
        result = 31 * result + permanentContacts.hashCode()
        result = 31 * result + permanentContactsForceEnable.hashCode()
        result = 31 * result + enableCallSocket.hashCode()
        result = 31 * result + enableBigQuery.hashCode()
        result = 31 * result + isStickersEnabled.hashCode()
        result = 31 * result + isChannelV2Enabled.hashCode()
        result = 31 * result + endCallAdvanceLog.hashCode()
        // Int properties add their own value, so the default 10000 adds 10000.
        result = 31 * result + androidCallSignalAckTimeOut
        // Int.hashCode() returns the value itself, which is the same as the direct additions used
        // for the other Int properties.
        result = 31 * result + callSignalPingTimeOut.hashCode()
        result = 31 * result + enableGamesAndNews.hashCode()
        result = 31 * result + pushViaSocket.hashCode()
        result = 31 * result + enableConferenceCallLink.hashCode()
        result = 31 * result + enableWSSignaling.hashCode()
        result = 31 * result + enableIPV6Candidates.hashCode()
        result = 31 * result + isAdminGenerateOtpEnabled.hashCode()
        result = 31 * result + isDTLSEnabled.hashCode()
        result = 31 * result + serviceDelayTimeout
        result = 31 * result + androidWebsocketPingInterval
        result = 31 * result + enableICEErrorLog.hashCode()
        result = 31 * result + allowDisableStun.hashCode()
        result = 31 * result + enableRTPDigitalMark.hashCode()
        result = 31 * result + isHDVideoCallEnabled.hashCode()
        // A null timeout adds 0, exactly as an explicit 0 would.
        result = 31 * result + (videoCallRequestTimeout ?: 0)
        result = 31 * result + (isMessageAutoResendEnabled?.hashCode() ?: 0)
        result = 31 * result + enableSelfReport.hashCode()
        result = 31 * result + isEditMessageEnabled.hashCode()
        result = 31 * result + maxChannelSubscriberLimit
        result = 31 * result + maxSubscriberAddAtATime
        result = 31 * result + isAndroidConnectionServiceEnabled.hashCode()
        result = 31 * result + showIntegrityViolationDialogFlag.hashCode()
        result = 31 * result + reportIntegrityViolationFlag.hashCode()
        result = 31 * result + isAudioViewOnceEnabled.hashCode()
        result = 31 * result + isUnknownContactEnabled.hashCode()
        result = 31 * result + enableSignalingCDNURL.hashCode()
        result = 31 * result + isWebCallsEnabled.hashCode()
        result = 31 * result + isWebEnabled.hashCode()
        result = 31 * result + enableSwitchSpeakerPermission.hashCode()
        // The default false adds 1237, while a JSON null adds 0.
        result = 31 * result + (isMoEngageFeatureEnabled?.hashCode() ?: 0)
        result = 31 * result + (isMoEngageVVIPUser?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is labelled FeaturesActiveStatus, and some labels differ from the property names:
     * adminSendMessage prints as adminOnlyOnMessage, onlineVisibilityV2 as onlineVisibility,
     * isStickersEnabled as enableStickers, isChannelV2Enabled as isChannelEnabled and
     * enableConferenceCallLink as isCallViaLinkEnabled. Logs must be searched by these labels, not
     * by the JSON keys.
     */
    override fun toString(): String {
        return "FeaturesActiveStatus(" +
                "callFeedback=$callFeedback, " +
                "adminOnlyOnMessage=$adminSendMessage, " +
                "onlineVisibility=$onlineVisibilityV2, " +
                "whoCanAddMeInGroup=$whoCanAddMeInGroup, " +
                "permanentContacts=$permanentContacts, " +
                "permanentContactsForceEnable=$permanentContactsForceEnable, " +
                "enableCallSocket=$enableCallSocket, " +
                "enableBigQuery=$enableBigQuery, " +
                "enableStickers=$isStickersEnabled, " +
                "isChannelEnabled=$isChannelV2Enabled, " +
                "endCallAdvanceLog=$endCallAdvanceLog, " +
                "androidCallSignalAckTimeOut=$androidCallSignalAckTimeOut, " +
                "callSignalPingTimeOut=$callSignalPingTimeOut, " +
                "enableGamesAndNews=$enableGamesAndNews, " +
                "pushViaSocket=$pushViaSocket, " +
                "isCallViaLinkEnabled=$enableConferenceCallLink, " +
                "enableWSSignaling=$enableWSSignaling, " +
                "enableIPV6Candidates=$enableIPV6Candidates, " +
                "isAdminGenerateOtpEnabled=$isAdminGenerateOtpEnabled, " +
                "isDTLSEnabled=$isDTLSEnabled, " +
                "serviceDelayTimeout=$serviceDelayTimeout, " +
                "androidWebsocketPingInterval=$androidWebsocketPingInterval, " +
                "enableICEErrorLog=$enableICEErrorLog, " +
                "allowDisableStun=$allowDisableStun, " +
                "enableRTPDigitalMark=$enableRTPDigitalMark, " +
                "isHDVideoCallEnabled=$isHDVideoCallEnabled, " +
                "videoCallRequestTimeout=$videoCallRequestTimeout, " +
                "isMessageAutoResendEnabled=$isMessageAutoResendEnabled, " +
                "enableSelfReport=$enableSelfReport, " +
                "isEditMessageEnabled=$isEditMessageEnabled, " +
                "maxChannelSubscriberLimit=$maxChannelSubscriberLimit, " +
                "maxSubscriberAddAtATime=$maxSubscriberAddAtATime, " +
                "isAndroidConnectionServiceEnabled=$isAndroidConnectionServiceEnabled, " +
                "showIntegrityViolationDialogFlag=$showIntegrityViolationDialogFlag, " +
                "reportIntegrityViolationFlag=$reportIntegrityViolationFlag, " +
                "isAudioViewOnceEnabled=$isAudioViewOnceEnabled, " +
                "isUnknownContactEnabled=$isUnknownContactEnabled, " +
                "enableSignalingCDNURL=$enableSignalingCDNURL, " +
                "isWebCallsEnabled=$isWebCallsEnabled, " +
                "isWebEnabled=$isWebEnabled, " +
                "enableSwitchSpeakerPermission=$enableSwitchSpeakerPermission, " +
                "isMoEngageFeatureEnabled=$isMoEngageFeatureEnabled, " +
                "isMoEngageVVIPUser=$isMoEngageVVIPUser" +
                ")"
    }
}
