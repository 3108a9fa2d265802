/*
 * Process-wide cache of per-instance collaborators keyed by instanceInfo.instanceId, so every
 * caller for one SDK instance shares the same notification, storage, task, network and other
 * handlers. Each getter reads the map without a lock first. On a miss it enters a synchronized
 * block, reads again, and creates and stores the object only if it is still absent. Entries are
 * created lazily on first request and never removed here. Any Context or SdkInstance2 passed in
 * matters only for that first construction; later calls with the same id get the cached object.
 */
package app.instance

import android.content.Context
import database.StorageHandler
import lifecycle.FirstOpenHandler
import storage.LocalRepository
import logging.LogHandler
import notification.NotificationHandler
import remote.ApiManager
import remote.RemoteRepository
import repository.CoreRepository
import repository.DeviceInfoProvider
import sdk.internal.model.SdkInstance2
import storage.PushTokenHandler
import data.query.StorageProvider
import sdk.internal.model.TokenState
import utils.ContextUtils
import utils.RequestUtils

object SdkInstanceRegistry {
    /**
     * One NotificationHandler per instanceId; written only while holding notificationHandlersLock.
     */
    private val notificationHandlers = mutableMapOf<String, NotificationHandler>()
    /**
     * Guards creation only; the fast-path read in the getter happens outside it.
     */
    private val notificationHandlersLock = Any()
    /**
     * One StorageHandler per instanceId, built from the application context.
     */
    private val storageHandlers = mutableMapOf<String, StorageHandler>()
    private val storageHandlersLock = Any()
    private val deviceInfoProviders = mutableMapOf<String, DeviceInfoProvider>()
    private val deviceInfoProvidersLock = Any()
    /**
     * One PushTokenHandler per instanceId; the constructor takes no arguments.
     */
    private val pushTokenHandlers = mutableMapOf<String, PushTokenHandler>()
    private val pushTokenHandlersLock = Any()
    /**
     * One TaskHandler per instanceId; SdkCoreUtils submits cross-instance click jobs to these
     * handlers.
     */
    private val taskHandlers = mutableMapOf<String, TaskHandler>()
    private val taskHandlersLock = Any()
    private val analyticsHandlers = mutableMapOf<String, LogHandler>()
    private val sdkStateHandlers = mutableMapOf<String, Any>()
    private val sdkStateHandlersLock = Any()
    /**
     * Holds the combined CoreRepository (remote plus local) for each instance, built in
     * getNetworkHandler.
     */
    private val networkHandlers = mutableMapOf<String, CoreRepository>()
    private val networkHandlersLock = Any()
    /**
     * One TokenState per instanceId, created from the SdkInstance2 of the first call.
     */
    private val tokenStates = mutableMapOf<String, TokenState>()
    private val tokenStatesLock = Any()
    private val pushServiceHandlers = mutableMapOf<String, Any>()
    /**
     * One CoreController per instanceId; SdkCoreUtils.updateTokenState reaches its tokenHandler
     * through here.
     */
    private val coreControllers = mutableMapOf<String, CoreController>()
    private val coreControllersLock = Any()
    /**
     * Filled only by initFirstOpenHandler, which returns nothing.
     */
    private val firstOpenHandlers = mutableMapOf<String, FirstOpenHandler>()
    private val firstOpenHandlersLock = Any()

    /**
     * The second read inside the lock keeps two threads that both missed from creating two
     * handlers for one instance. NotificationHandler gets the caller's context unchanged.
     */
    fun getNotificationHandler(context: Context, sdkInstance: SdkInstance2): NotificationHandler {
        return notificationHandlers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(notificationHandlersLock) {
                val handler = notificationHandlers[sdkInstance.instanceInfo.instanceId]
                handler
                    ?: NotificationHandler(context, sdkInstance)
                        .also {
                            notificationHandlers[sdkInstance.instanceInfo.instanceId] = it
                        }
            }
    }
    /**
     * Unlike the notification handler, the stored StorageHandler is built from
     * ContextUtils.getAppContext(context) instead of the context passed in.
     */
    fun getStorageHandler(context: Context, sdkInstance: SdkInstance2): StorageHandler {
        return storageHandlers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(storageHandlersLock) {
                val handler = storageHandlers[sdkInstance.instanceInfo.instanceId]
                handler ?: StorageHandler(ContextUtils.getAppContext(context), sdkInstance).also {
                    storageHandlers[sdkInstance.instanceInfo.instanceId] = it
                }
            }
    }
    /**
     * Needs no Context: the instance serves only as the map key, and DeviceInfoProvider is built
     * without arguments.
     */
    fun getDeviceInfoProvider(sdkInstance: SdkInstance2): DeviceInfoProvider {
        return deviceInfoProviders[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(deviceInfoProvidersLock) {
                val handler = deviceInfoProviders[sdkInstance.instanceInfo.instanceId]
                handler ?: DeviceInfoProvider()
                    .also {
                        deviceInfoProviders[sdkInstance.instanceInfo.instanceId] = it
                    }
            }
    }

    fun getPushTokenHandler(sdkInstance: SdkInstance2): PushTokenHandler {
        return pushTokenHandlers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(pushTokenHandlersLock) {
                val handler = pushTokenHandlers[sdkInstance.instanceInfo.instanceId]
                handler
                    ?: PushTokenHandler()
                        .also {
                            pushTokenHandlers[sdkInstance.instanceInfo.instanceId] = it
                        }
            }
    }


    /**
     * CoreController is built from the instance alone, so the first SdkInstance2 seen for an id
     * stays bound to that controller.
     */
    fun getCoreController(sdkInstance: SdkInstance2): CoreController {
        return coreControllers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(coreControllersLock) {
                val controller = coreControllers[sdkInstance.instanceInfo.instanceId]
                controller ?: CoreController(sdkInstance).also {
                    coreControllers[sdkInstance.instanceInfo.instanceId] = it
                }
            }
    }
    /**
     * TaskHandler is built from the application context, like StorageHandler.
     */
    fun getTaskHandler(context: Context, sdkInstance: SdkInstance2): TaskHandler {
        return taskHandlers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(taskHandlersLock) {
                val handler = taskHandlers[sdkInstance.instanceInfo.instanceId]
                handler ?: TaskHandler(ContextUtils.getAppContext(context), sdkInstance).also {
                    taskHandlers[sdkInstance.instanceInfo.instanceId] = it
                }
            }
    }

    /**
     * Same double-checked pattern, but it synchronizes on the analyticsHandlers map itself and
     * gives LogHandler the caller's context.
     */
    fun getAnalyticsHandler(context: Context, sdkInstance: SdkInstance2): LogHandler {
        return analyticsHandlers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(analyticsHandlers) {
                val handler = analyticsHandlers[sdkInstance.instanceInfo.instanceId]
                handler ?: LogHandler(context, sdkInstance).also {
                    analyticsHandlers[sdkInstance.instanceInfo.instanceId] = it
                }
            }
    }

    /**
     * A later call with a different SdkInstance2 object that has the same id gets the state built
     * for the first object.
     */
    fun getTokenState(sdkInstance: SdkInstance2): TokenState {
        return tokenStates[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(tokenStatesLock) {
                val tokenState = tokenStates[sdkInstance.instanceInfo.instanceId]
                tokenState ?: TokenState(sdkInstance).also {
                    tokenStates[sdkInstance.instanceInfo.instanceId] = it
                }
            }
    }

    /**
     * Builds the repository stack once per instance. An ApiManager with request data from the app
     * context is wrapped in RemoteRepository and paired with a LocalRepository over the instance's
     * data accessor.
     */
    internal fun getNetworkHandler(context: Context, sdkInstance: SdkInstance2): CoreRepository {
        // Resolved before the cache check, so this runs on every call, whether the cache hits or
        // misses.
        val appSpecificContext = ContextUtils.getAppContext(context)
        return networkHandlers[sdkInstance.instanceInfo.instanceId] //if already configured, return the object
            ?: synchronized(networkHandlersLock) {
                val networkHandler = networkHandlers[sdkInstance.instanceInfo.instanceId]
                networkHandler ?: CoreRepository(
                    RemoteRepository(
                        ApiManager(sdkInstance, RequestUtils.getRequestData(appSpecificContext, sdkInstance))
                    ),
                    LocalRepository(
                        appSpecificContext,
                        StorageProvider.getDataAccessor(appSpecificContext, sdkInstance),
                        sdkInstance
                    ),
                    sdkInstance
                ).also {
                    networkHandlers[sdkInstance.instanceInfo.instanceId] = it
                }
            }
    }

    fun initFirstOpenHandler(context: Context, sdkInstance: SdkInstance2) {
        // The unlocked early exit skips the lock once a handler exists.
        if (firstOpenHandlers[sdkInstance.instanceInfo.instanceId] != null) {
            return
        }
        synchronized(firstOpenHandlersLock) {
            // Checks again under the lock. If a handler is already stored, the also block writes
            // that same handler back instead of creating a new one.
            firstOpenHandlers[sdkInstance.instanceInfo.instanceId]
                ?: run {
                    ContextUtils.getAppContext(context)
                    FirstOpenHandler()
                }
                    .also {
                        firstOpenHandlers[sdkInstance.instanceInfo.instanceId] = it
                    }
        }
    }
}
