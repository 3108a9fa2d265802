package app.tracking.config

/**
 * @param eventBatchCount number of events in each batch synced to server
 */
internal data class RemoteDataTrackingConfig(
    val dataSyncRetryInterval: Long,
    val periodicFlushTime: Long,
    val eventBatchCount: Int,
    val blackListedEvents: HashSet<String>,
    val flushEvents: HashSet<String>,
    val userAttributeCacheTime: Long,
    val blockUniqueIdRegex: HashSet<String>,
    val blackListedUserAttributes: HashSet<String>,
    val isPeriodicFlushEnabled: Boolean,
    val whitelistedEvents: HashSet<String>,
    val backgroundModeDataSyncInterval: Long,
    val maxReportAddBatchRetry: Int,
    /**
     * A boolean flag indicating whether instant app close sync is enabled.
     */
    val isInstantAppCloseSyncEnabled: Boolean,
    /**
     * The time interval after which the SDK sync's data after the app is closed.
     */
    val delayedAppCloseSyncInterval: Long
)
