/*
 * Carries one full set of configuration values: feature states as strings, intervals, delays and
 * durations as Long, counts as Int, one Boolean switch, and name lists as HashSet<String>. Beyond
 * value semantics the class has no behaviour. equals and hashCode both walk all thirty fields in
 * the same order, so two payloads built from the same inputs compare equal and hash alike.
 * toString prints every field by name. Any new field has to be added to all three methods, or
 * payloads that look equal can differ in hash or in printed form.
 */
package sdk.internal.model

import java.util.HashSet

/**
 * The constructor stores each argument as given, with no defaults and no range checks, so empty
 * strings, empty sets and zero or negative intervals all pass through unchanged.
 */
internal class ConfigPayload(
    val appState: String,
    val inAppState: String,
    val geofenceState: String,
    val pushAmpState: String,
    val rttState: String,
    val periodicFlushState: String,
    val remoteLoggingState: String,
    val dataSyncRetryInterval: Long,
    val periodicFlushTime: Long,
    val eventBatchCount: Int,
    val pushAmpSyncDelay: Long,
    val blackListedEvents: HashSet<String>,
    val flushEvents: HashSet<String>,
    val userAttributeCacheTime: Long,
    val blockUniqueIdRegex: HashSet<String>,
    val rttSyncTime: Long,
    val sessionInActiveDuration: Long,
    val sourceIdentifiers: HashSet<String>,
    val logLevel: String,
    val blackListedUserAttributes: HashSet<String>,
    val cardState: String,
    val inAppsStatsLoggingState: String,
    val whitelistedOEMs: HashSet<String>,
    val whitelistedEvents: HashSet<String>,
    val backgroundModeDataSyncInterval: Long,
    val gzipState: String,
    val syncInterval: Long,
    val reportAddMaxRetryCount: Int,
    val isInstantAppCloseSyncEnabled: Boolean,
    val delayedAppCloseSyncInterval: Long,
) {
    /**
     * Checks fields in declaration order and returns false at the first difference. A payload
     * compared with itself short-circuits to true, and anything that is not a ConfigPayload,
     * including null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigPayload) return false

        if (appState != other.appState) return false
        if (inAppState != other.inAppState) return false
        if (geofenceState != other.geofenceState) return false
        if (pushAmpState != other.pushAmpState) return false
        if (rttState != other.rttState) return false
        if (periodicFlushState != other.periodicFlushState) return false
        if (remoteLoggingState != other.remoteLoggingState) return false
        if (dataSyncRetryInterval != other.dataSyncRetryInterval) return false
        if (periodicFlushTime != other.periodicFlushTime) return false
        if (eventBatchCount != other.eventBatchCount) return false
        if (pushAmpSyncDelay != other.pushAmpSyncDelay) return false
        // HashSet equality is by contents, so two sets holding the same strings match in whatever
        // order they were filled.
        if (blackListedEvents != other.blackListedEvents) return false
        if (flushEvents != other.flushEvents) return false
        if (userAttributeCacheTime != other.userAttributeCacheTime) return false
        if (blockUniqueIdRegex != other.blockUniqueIdRegex) return false
        if (rttSyncTime != other.rttSyncTime) return false
        if (sessionInActiveDuration != other.sessionInActiveDuration) return false
        if (sourceIdentifiers != other.sourceIdentifiers) return false
        if (logLevel != other.logLevel) return false
        if (blackListedUserAttributes != other.blackListedUserAttributes) return false
        if (cardState != other.cardState) return false
        if (inAppsStatsLoggingState != other.inAppsStatsLoggingState) return false
        if (whitelistedOEMs != other.whitelistedOEMs) return false
        if (whitelistedEvents != other.whitelistedEvents) return false
        if (backgroundModeDataSyncInterval != other.backgroundModeDataSyncInterval) return false
        if (gzipState != other.gzipState) return false
        if (syncInterval != other.syncInterval) return false
        if (reportAddMaxRetryCount != other.reportAddMaxRetryCount) return false
        if (isInstantAppCloseSyncEnabled != other.isInstantAppCloseSyncEnabled) return false
        if (delayedAppCloseSyncInterval != other.delayedAppCloseSyncInterval) return false

        return true
    }

    /**
     * Starts from appState's hash and folds in each later field as 31 * result + hash. For two
     * fields hashing 3 and 4 that gives 31 * 3 + 4 = 97. Int arithmetic wraps on overflow, so
     * large results turn negative without error.
     */
    override fun hashCode(): Int {
        var result = appState.hashCode()
        result = 31 * result + inAppState.hashCode()
        result = 31 * result + geofenceState.hashCode()
        result = 31 * result + pushAmpState.hashCode()
        result = 31 * result + rttState.hashCode()
        result = 31 * result + periodicFlushState.hashCode()
        result = 31 * result + remoteLoggingState.hashCode()
        // A Long hashes as its high and low 32 bits XORed, so 5L gives 5 and 1L shl 32 gives 1.
        result = 31 * result + dataSyncRetryInterval.hashCode()
        result = 31 * result + periodicFlushTime.hashCode()
        // An Int field is its own hash, so it is added directly.
        result = 31 * result + eventBatchCount
        result = 31 * result + pushAmpSyncDelay.hashCode()
        // Set contents feed into the hash, so adding or removing strings after a payload is used
        // as a hash key changes its hash and the entry can no longer be found.
        result = 31 * result + blackListedEvents.hashCode()
        result = 31 * result + flushEvents.hashCode()
        result = 31 * result + userAttributeCacheTime.hashCode()
        result = 31 * result + blockUniqueIdRegex.hashCode()
        result = 31 * result + rttSyncTime.hashCode()
        result = 31 * result + sessionInActiveDuration.hashCode()
        result = 31 * result + sourceIdentifiers.hashCode()
        result = 31 * result + logLevel.hashCode()
        result = 31 * result + blackListedUserAttributes.hashCode()
        result = 31 * result + cardState.hashCode()
        result = 31 * result + inAppsStatsLoggingState.hashCode()
        result = 31 * result + whitelistedOEMs.hashCode()
        result = 31 * result + whitelistedEvents.hashCode()
        result = 31 * result + backgroundModeDataSyncInterval.hashCode()
        result = 31 * result + gzipState.hashCode()
        result = 31 * result + syncInterval.hashCode()
        result = 31 * result + reportAddMaxRetryCount
        // On the JVM a Boolean hashes to 1231 when true and 1237 when false.
        result = 31 * result + isInstantAppCloseSyncEnabled.hashCode()
        result = 31 * result + delayedAppCloseSyncInterval.hashCode()
        return result
    }

    /**
     * Sets print through HashSet's toString, so element order follows hash iteration, not
     * insertion.
     */
    override fun toString(): String {
        return "ConfigPayload(appState=$appState, inAppState=$inAppState, geofenceState=$geofenceState, " +
            "pushAmpState=$pushAmpState, rttState=$rttState, periodicFlushState=$periodicFlushState, " +
            "remoteLoggingState=$remoteLoggingState, dataSyncRetryInterval=$dataSyncRetryInterval, " +
            "periodicFlushTime=$periodicFlushTime, eventBatchCount=$eventBatchCount, " +
            "pushAmpSyncDelay=$pushAmpSyncDelay, blackListedEvents=$blackListedEvents, " +
            "flushEvents=$flushEvents, userAttributeCacheTime=$userAttributeCacheTime, " +
            "blockUniqueIdRegex=$blockUniqueIdRegex, rttSyncTime=$rttSyncTime, " +
            "sessionInActiveDuration=$sessionInActiveDuration, sourceIdentifiers=$sourceIdentifiers, " +
            "logLevel=$logLevel, blackListedUserAttributes=$blackListedUserAttributes, " +
            "cardState=$cardState, inAppsStatsLoggingState=$inAppsStatsLoggingState, " +
            "whitelistedOEMs=$whitelistedOEMs, whitelistedEvents=$whitelistedEvents, " +
            "backgroundModeDataSyncInterval=$backgroundModeDataSyncInterval, gzipState=$gzipState, " +
            "syncInterval=$syncInterval, reportAddMaxRetryCount=$reportAddMaxRetryCount, " +
            "isInstantAppCloseSyncEnabled=$isInstantAppCloseSyncEnabled, " +
            "delayedAppCloseSyncInterval=$delayedAppCloseSyncInterval)"
    }
}
