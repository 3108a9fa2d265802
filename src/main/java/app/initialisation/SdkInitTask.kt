/*
 * Performs one instance's initialisation as a single Runnable, in a fixed sequence. It reconciles
 * the stored storage-encryption state with the config, clears module data after a mismatched
 * environment change, stores the network encryption key and applies an optional tracking state. It
 * then marks the instance state enabled, loads the debugger log config, caches platform info and
 * sets up activity tracking. Finally it initialises the optional module handlers, schedules tasks
 * and posts InstanceStartTask to the main thread. Most steps sit in their own try that logs and
 * moves on, so one failure does not stop later steps. The debugger trigger, the state flag, the
 * module initialise calls and the network key's component lookup are not guarded, and a throw
 * there ends run(). Steps share data through sdkInstance and the SdkInstanceRegistry components;
 * for example, the remote config step sets the callback that the tracking step reads.
 */
package app.initialisation

import app.addon.AddonHandlerProvider
import app.callbacks.ComplianceLog
import app.cards4.CardHandlerProvider
import app.config.EncryptionConfig
import app.config.RemoteConfigState
import app.core.SdkSource
import app.core.TrackingState
import app.debugger.DebuggerLogConfig
import app.debugger.DebuggerTrigger
import app.encryption.DataEncryptionHelper
import app.encryption.DisableEncryptionLog
import app.encryption.EnableEncryptionLog
import app.encryption.EncryptionHandler
import app.encryption.EncryptionPreferences
import app.encryption.MigrateSharedPrefLog
import app.encryption.SetUpStorageLog
import app.encryption.SetUpStorageStartLog
import app.encryption.SetupCompletedLog
import app.encryption.SharedPrefMigrator
import app.encryption.StorageStateLog
import app.environment.SdkEnvironment
import app.evaluation.AutoPunctuateFlagProvider
import app.evaluation.AutoReplaceFlagProvider
import app.evaluation.CampaignLogTask
import app.evaluation.ConfigLoadTask
import app.evaluation.LastLocationTask
import app.evaluation.LazyDeviceGetter
import app.evaluation.PrimaryLocationTask
import app.evaluation.SdkInitStartLog
import app.evaluation.TimeFormatFlagProvider
import app.evaluation.TouchExplorationFlagProvider
import app.evaluation.TransitionScaleTask
import app.extension.ExtensionHandlerProvider
import inapp.internal.InAppHandlerHolder
import app.instance.ComplianceRunnable
import app.instance.DisableSdkErrorLog
import app.instance.DisableSdkLog
import app.instance.EnableSdkErrorLog
import app.instance.EnableSdkLog
import app.instance.SdkAlreadyDisabledLog
import app.instance.SdkAlreadyEnabledLog
import app.instance.SdkInstanceRegistry
import app.instance.SdkStatusUpdater
import app.logging.DebuggerHelper
import app.model.ComplianceType
import sdk.internal.model.SdkInstance2
import sdk.internal.model.SdkStatus
import app.push.PushModuleLog
import app.pushamp.PushAmpRegistry
import app.remoteconfig.RemoteConfigLoader
import app.remotelog.DebuggerLogLevel
import storage.StoreNetworkKeyLog
import app.rtt.RttHandlerProvider
import app.sdk2.SdkFlags
import app.sdk2.SdkInstances
import app.sdk2.ThreadUtils
import app.storage.EncryptionState
import app.storage.EncryptionType
import app.util.DeviceUtils
import android.content.Context
import android.util.Base64
import com.moengage.core.internal.push.PushManager

/**
 * trackingState is optional, and null skips the compliance step entirely. handler is only
 * forwarded into log-message objects and into InstanceStartTask.
 */
internal class SdkInitTask(
    private val sdkInstance: SdkInstance2,
    private val context: Context,
    private val handler: InitLockHolder,
    private val trackingState: TrackingState?,
) : Runnable {

    override fun run() {

        val initConfig = sdkInstance.initConfig
        val instanceInfo = sdkInstance.instanceInfo
        val instanceLogger = sdkInstance.logger

        instanceLogger.log(3, message = SdkInitStartLog(handler, 2))

        val applicationContext = context.applicationContext
        // One EncryptionHandler is used by the storage step below, both for its log messages and
        // for the disable and state-store calls.
        val encryptionHandler = EncryptionHandler(applicationContext, sdkInstance)

        // Bring the stored encryption state in line with the requested configuration
        try {
            instanceLogger.log(message = SetUpStorageStartLog(0))
            val appId = instanceInfo.instanceId
            // ensureInitialised runs first, ahead of both getPreferences reads below.
            EncryptionPreferences.ensureInitialised()
            val encryptionTypes = EncryptionType.values()
            // The stored Int is used as an ordinal into EncryptionType.values(). A value outside
            // that range throws, as does an unknown name given to EncryptionState.valueOf below,
            // and either lands in the catch and skips the rest of this step. Both keys end with
            // the instance id, so each instance keeps its own encryption state.
            val currentEncryptionType = encryptionTypes[
                EncryptionPreferences.getPreferences(applicationContext).getInt(
                    "is_storage_encryption_enabled$appId",
                    EncryptionType.NON_ENCRYPTED.ordinal
                )
            ]
            val storedEncryptionState = EncryptionPreferences.getPreferences(applicationContext)
                .getString("core_moengage_pref_state$appId", null)
                ?.let { EncryptionState.valueOf(it) }

            val isEncryptionEnabled = currentEncryptionType == EncryptionType.ENCRYPTED
            // without a stored state, derive it from the stored encryption type
            val previousEncryptionState = storedEncryptionState
                ?: if (isEncryptionEnabled) EncryptionState.ENCRYPTED_V1 else EncryptionState.NON_ENCRYPTED
            val isEncryptionRequested = initConfig.storage.encryption.isEnabled
            instanceLogger.log(
                message = StorageStateLog(
                    encryptionHandler,
                    currentEncryptionType,
                    previousEncryptionState,
                    isEncryptionRequested
                )
            )
            // Three cases are checked in order. Config off with encrypted storage disables
            // encryption, passing the previous state. Config on with unencrypted storage enables
            // it. Config on with encrypted storage and a state other than ENCRYPTED_V2, such as
            // ENCRYPTED_V1, migrates shared preferences. Config off with unencrypted storage, or
            // on with ENCRYPTED_V2, changes nothing here.
            if (!isEncryptionRequested && isEncryptionEnabled) {
                instanceLogger.log(message = DisableEncryptionLog(encryptionHandler, 0))
                encryptionHandler.disableStorageEncryption(applicationContext, sdkInstance, previousEncryptionState)
            } else if (isEncryptionRequested && currentEncryptionType == EncryptionType.NON_ENCRYPTED) {
                instanceLogger.log(message = EnableEncryptionLog(0))
                encryptionHandler.enableStorageEncryption(applicationContext, sdkInstance)
            } else if (isEncryptionRequested && isEncryptionEnabled && previousEncryptionState != EncryptionState.ENCRYPTED_V2) {
                instanceLogger.log(message = MigrateSharedPrefLog(encryptionHandler, 0))
                val sharedPrefMigrator = SharedPrefMigrator(applicationContext, sdkInstance)
                sharedPrefMigrator.migrate(previousEncryptionState)
            }
            // The new state depends only on DataEncryptionHelper.isUsingKeyStore, not on which
            // branch ran, while the type written next comes straight from the config. For example,
            // encryption requested while isUsingKeyStore is false stores type ENCRYPTED with state
            // NON_ENCRYPTED.
            val newState = if (DataEncryptionHelper.isUsingKeyStore(sdkInstance)) {
                EncryptionState.ENCRYPTED_V2
            } else {
                EncryptionState.NON_ENCRYPTED
            }
            encryptionHandler.storeCurrentState2(
                if (initConfig.storage.encryption.isEnabled) EncryptionType.ENCRYPTED else EncryptionType.NON_ENCRYPTED,
                newState
            )
            instanceLogger.log(message = SetupCompletedLog(0))
        } catch (exception: Throwable) {
            instanceLogger.log(1, exception, message = SetUpStorageLog(encryptionHandler, 0))
        }

        // This runs outside any try, after the storage state has been written and before the
        // environment check.
        DebuggerHelper.trigger(DebuggerTrigger.SDK_DEBUGGER, context, sdkInstance)

        // Created once and used both for the environment step's log messages and, on a mismatch,
        // for clearing its own data.
        val campaignInitializer = DbBackendInitializer()

        // Clear stored module data when the SDK environment has changed
        try {
            instanceLogger.log(message = LazyDeviceGetter(1, campaignInitializer, sdkInstance))
            val componentContainer = SdkInstanceRegistry.getInstanceComponents(context = context, sdkInstance = sdkInstance)
            // A stored name that is not an SdkEnvironment constant makes valueOf throw, which
            // skips this whole step through the catch.
            val oldEnv = componentContainer.repository.storageProvider.preferences.getString("core_moengage_environment", null)?.let { SdkEnvironment.valueOf(it) }
            instanceLogger.log(message = CampaignLogTask(campaignInitializer, oldEnv, 1))
            val newEnv = initConfig.environmentConfig.environment
            // The new environment is written before the comparison, so the next run compares
            // against this run's value, while oldEnv still holds the earlier one.
            componentContainer.repository.storageProvider.preferences.putString("core_moengage_environment", newEnv.name)

            // With no stored environment, the change is only logged and nothing is cleared.
            if (oldEnv == null) {
                instanceLogger.log(message = BankSearchAdapter(campaignInitializer, 0))
            } else {
                val currentEnv = initConfig.environmentConfig.environment
                val isAppDebuggable = DeviceUtils.isDebugBuild(context)

                // environment unchanged, or a switch between default and the environment matching the build: nothing to clear
                val areNotMismatchedEnvironments = oldEnv == currentEnv ||
                    (oldEnv == SdkEnvironment.DEFAULT && currentEnv == SdkEnvironment.LIVE && !isAppDebuggable) ||
                    (oldEnv == SdkEnvironment.LIVE && currentEnv == SdkEnvironment.DEFAULT && !isAppDebuggable) ||
                    (oldEnv == SdkEnvironment.DEFAULT && currentEnv == SdkEnvironment.TEST && isAppDebuggable) ||
                    (oldEnv == SdkEnvironment.TEST && currentEnv == SdkEnvironment.DEFAULT && isAppDebuggable)

                // For example, DEFAULT to LIVE on a non-debuggable build keeps data, but the same
                // switch on a debuggable build clears it. TEST to LIVE always clears, because no
                // pair above covers it.
                if (areNotMismatchedEnvironments) {
                    instanceLogger.log(message = AudioTranscribeViewModel(0))
                } else {
                    instanceLogger.log(message = BillOptionAction(0))

                    // otherwise clear the data of all modules
                    CardHandlerProvider.handler?.clearData(context = context, sdkInstance = sdkInstance)
                    AddonHandlerProvider.handler?.clearData(context = context, sdkInstance = sdkInstance)
                    InAppHandlerHolder.handler?.clearData(context = context, sdkInstance = sdkInstance)
                    ExtensionHandlerProvider.handler?.clearData(context = context, sdkInstance = sdkInstance)
                    PushManager.b?.clearData(context = context, sdkInstance = sdkInstance)
                    PushAmpRegistry.handler?.clearData(context = context, sdkInstance = sdkInstance)
                    RttHandlerProvider.handler?.clearData(context = context, sdkInstance = sdkInstance)
                    // Each module handler above is nullable and skipped when absent, whereas the
                    // local initializer always clears its data in this branch.
                    campaignInitializer.clearData(context, sdkInstance)
                    instanceLogger.log(message = BackupServiceBase(0))
                }
            }
        } catch (exception: Throwable) {
            instanceLogger.log(1, exception, message = ConfigurationChangeHandler(0))
        }

        val encryptionConfig = initConfig.networkEncryption.config
        if (encryptionConfig.isEnabled) {
            val encryptionKey = if (instanceInfo.isReady) {
                encryptionConfig.encodedKey
            } else {
                encryptionConfig.fallbackEncodedKey
            }

            // This lookup is outside the try, so only the decoding and storing below are guarded;
            // a throw here ends run().
            val componentContainer = SdkInstanceRegistry.getInstanceComponents(context = context, sdkInstance = sdkInstance)
            val repository = componentContainer.repository
            val repositoryInstance = repository.sdkInstance

            try {
                // Decodes the chosen key's bytes with Base64.DEFAULT. Invalid Base64 throws
                // IllegalArgumentException, which is logged and leaves both the stored key and the
                // config unchanged. The decoded bytes become a String through Kotlin's UTF-8
                // default before being saved under network_data_encryption_key.
                val decodedBytes = Base64.decode(encryptionKey.toByteArray(), Base64.DEFAULT)
                val decodedString = String(decodedBytes)
                repository.storageProvider.preferences.putString("network_data_encryption_key", decodedString)
                // Only after the key is saved is the config on the repository's instance replaced
                // with a new EncryptionConfig(true).
                repositoryInstance.initConfig.networkEncryption.config = EncryptionConfig(true)
            } catch (t: Throwable) {
                repositoryInstance.logger.log(1, t, message = StoreNetworkKeyLog(repository))
            }
        }

        // Each branch reads the stored SDK status first, so a state that is already in effect is
        // only logged and not applied again.
        if (trackingState != null) {
            val sdkStatusUpdater = SdkStatusUpdater(sdkInstance = sdkInstance)
            instanceLogger.log(message = ComplianceLog(sdkStatusUpdater, trackingState))

            // apply the requested tracking state
            when (trackingState) {
                TrackingState.ENABLED -> {
                    try {
                        instanceLogger.log(message = EnableSdkLog(0))

                        if (SdkInstanceRegistry.getInstanceComponents(context = context, sdkInstance = sdkInstance).repository.getSdkStatus().isEnabled) {
                            instanceLogger.log(message = SdkAlreadyEnabledLog(0))
                        } else {
                            val pushModule = SdkInstanceRegistry.getPushModule(context = context, sdkInstance = sdkInstance)
                            pushModule.sdkInstance.logger.log(message = PushModuleLog(0))

                            // The push module is invoked only while SdkFlags.enabled is set, but
                            // the status is set to enabled either way.
                            if (SdkFlags.enabled) {
                                pushModule.invoke(pushModule.config, null)
                            }
                            sdkStatusUpdater.setSdkStatus(context = context, status = SdkStatus(isEnabled = true))
                        }
                    } catch (exception: Throwable) {
                        instanceLogger.log(1, exception, message = EnableSdkErrorLog(0))
                    }
                }

                TrackingState.DISABLED -> {
                    try {
                        instanceLogger.log(message = DisableSdkLog(0))

                        if (SdkInstanceRegistry.getInstanceComponents(
                                context = context,
                                sdkInstance = sdkInstance
                            ).repository.getSdkStatus().isEnabled.not()
                        ) {
                            instanceLogger.log(message = SdkAlreadyDisabledLog(0))
                        } else {
                            // The status is written first. The ComplianceRunnable with
                            // ComplianceType.OTHER is then posted to sdkInstance.logHandler and
                            // runs later, after the status change.
                            sdkStatusUpdater.setSdkStatus(context = context, status = SdkStatus(isEnabled = false))
                            sdkInstance.logHandler.post(
                                ComplianceRunnable(
                                    updater = sdkStatusUpdater,
                                    context = context,
                                    type = ComplianceType.OTHER
                                )
                            )
                        }
                    } catch (exception: Throwable) {
                        instanceLogger.log(1, exception, message = DisableSdkErrorLog(0))
                    }
                }

                else -> {
                }
            }
        }

        // mark the instance as initialised
        SdkInstanceRegistry.getInstanceState(instance = sdkInstance).state.isEnabled = true

        try {
            instanceLogger.log(message = ConfigLoadTask(handler, 1))

            // This is a var because the saved debugger level may replace the loaded level below;
            // whichever results is stored in sdkInstance.callback.
            var initialLogConfig = RemoteConfigLoader().load(context, sdkInstance)
            val componentContainer = SdkInstanceRegistry.getInstanceComponents(context = context, sdkInstance = sdkInstance)
            val lastSavedConfig = componentContainer.repository.getDebuggerLogConfig()
            val currentTime = System.currentTimeMillis()

            // The saved config is kept only while logging is on and expiryTime lies in the future.
            // With expiryTime 1000 and the current time 1500 it counts as expired, so the loaded
            // level and enabled flag are saved in its place. Otherwise the loaded config takes the
            // saved logLevel with logging on.
            if (lastSavedConfig.isLoggingEnabled.not() || lastSavedConfig.expiryTime <= currentTime) {
                instanceLogger.log(message = AutoReplaceFlagProvider(handler, 1))
                SdkInstanceRegistry.getInstanceComponents(context = context, sdkInstance = sdkInstance).saveDebuggerLogConfig(
                    DebuggerLogConfig(
                        initialLogConfig.initialRemoteConfig.level,
                        -1L,
                        initialLogConfig.initialRemoteConfig.isEnabled
                    )
                )
            } else {
                instanceLogger.log(message = AutoPunctuateFlagProvider(handler, 1))
                initialLogConfig = initialLogConfig.withLevel(
                    DebuggerLogLevel(
                        lastSavedConfig.logLevel,
                        true
                    )
                )
            }
            // This must be set before the activity-tracking step, which reads
            // sdkInstance.callback.trackingConfig. If this try throws earlier, callback keeps
            // whatever value it had.
            sdkInstance.callback = initialLogConfig

            // The remote config trigger fires only when the config chosen above is enabled,
            // whether it came from the loader or from the saved level.
            if (initialLogConfig.initialRemoteConfig.isEnabled) {
                DebuggerHelper.trigger(DebuggerTrigger.REMOTE_CONFIG, context, sdkInstance)
            }
            if (SdkInstanceRegistry.getInstanceComponents(context = context, sdkInstance = sdkInstance).repository.isAppReady()) {
                initConfig.remoteConfigState = RemoteConfigState(5, true)
            }
        } catch (exception: Throwable) {
            instanceLogger.log(1, exception, message = TimeFormatFlagProvider(handler, 1))
        }

        try {
            // Every successful run overwrites the single SdkInstances.dataStore value, which
            // PlatformInfoCacheUpdatedLog reads when its message is built.
            val platformInfo = DeviceUtils.getPlatformInfo(context)
            SdkInstances.dataStore = platformInfo
            instanceLogger.log(message = PlatformInfoCacheUpdatedLog(handler = handler))
        } catch (exception: Throwable) {
            instanceLogger.log(1, exception, message = PlatformInfoCacheErrorLog(handler = handler))
        }

        // Set up activity tracking unless integrated through Segment or mParticle
        val source = initConfig.integrationSource
        // && binds tighter than ||, so this passes for a null source or any source other than
        // SEGMENT and M_PARTICLE, matching the early return in ActivityCallbackRegistrar.
        if (source == null || source != SdkSource.SEGMENT && source != SdkSource.M_PARTICLE) {
            try {
                instanceLogger.log(message = PrimaryLocationTask(handler, 1))
                // Passes the tracking config from the callback set in the remote config step.
                SdkInstanceRegistry.getCoreController(instance = sdkInstance).invoke(context, sdkInstance.callback.trackingConfig)
            } catch (exception: Throwable) {
                instanceLogger.log(1, exception, message = LastLocationTask(handler, 1))
            }
        }

        // Each module handler that is present is initialised in this fixed order. These calls are
        // outside any try, so a throw from one skips the rest and the task start below.
        RttHandlerProvider.handler?.initialise(context = context, sdkInstance = sdkInstance)
        InAppHandlerHolder.handler?.initialise(context = context, sdkInstance = sdkInstance)
        PushManager.b?.initialise(context = context, sdkInstance = sdkInstance)
        PushAmpRegistry.handler?.initialise(context = context, sdkInstance = sdkInstance)
        CardHandlerProvider.handler?.initialise(context = context, sdkInstance = sdkInstance)

        // start the post-initialisation tasks
        try {
            instanceLogger.log(message = TouchExplorationFlagProvider(handler, 1))
            SdkInstanceRegistry.getInstanceState(sdkInstance).state.isEnabled = true
            val taskHandler = SdkInstanceRegistry.getTaskHandler(context, sdkInstance)
            // Tasks are scheduled before InstanceStartTask is posted, and ThreadUtils.mainHandler
            // runs that start later on the main thread.
            taskHandler.scheduleTasks()
            ThreadUtils.mainHandler.post(InstanceStartTask(sdkInstance = sdkInstance, handler = handler))
        } catch (exception: Throwable) {
            instanceLogger.log(1, exception, message = TransitionScaleTask(handler, 1))
        }
    }
}
