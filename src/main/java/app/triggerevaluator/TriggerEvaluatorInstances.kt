package app.triggerevaluator

import android.content.Context
import repository.SdkStorage
import local.CampaignStorage
import sdk.internal.model.SdkInstance2
import data.query.StorageProvider
import triggermodel.TriggerModule

//region Module Cache Manager provider
private val moduleCacheManagers = LinkedHashMap<String, ModuleCacheManager>()

/**
 * Returns one manager per instance name, created on first request. A miss is checked again inside
 * the lock, so two callers that both missed do not each create a manager.
 */
internal fun getModuleCacheManager(sdkInstance: SdkInstance2): ModuleCacheManager {
    val appId = sdkInstance.instanceInfo.instanceId
    return moduleCacheManagers[appId] ?: synchronized(moduleCacheManagers) {
        moduleCacheManagers[appId] ?: ModuleCacheManager(sdkInstance).also {
            moduleCacheManagers[appId] = it
        }
    }
}
//endregion

//region Campaign Handler provider
private val campaignHandlers = LinkedHashMap<String, CampaignHandler>()

/**
 * Handlers are keyed by instance name only. Context and module take effect only on the call that
 * creates the handler for that name.
 */
internal fun getCampaignHandler(
    context: Context,
    sdkInstance: SdkInstance2,
    module: TriggerModule
): CampaignHandler {
    val appId = sdkInstance.instanceInfo.instanceId
    return campaignHandlers[appId] ?: synchronized(campaignHandlers) {
        campaignHandlers[appId] ?: CampaignHandler(context, sdkInstance, module).also{
            campaignHandlers[appId] = it
        }
    }

}
//endregion

//region Campaign Storage provider
private val sdkStorages = LinkedHashMap<String, SdkStorage>()

/**
 * Returns one SdkStorage per instance name. It wraps a CampaignStorage built from that instance's
 * data accessor.
 */
internal fun getSdkStorage(context: Context, sdkInstance: SdkInstance2): SdkStorage {
    val appId = sdkInstance.instanceInfo.instanceId
    return sdkStorages[appId] ?: synchronized(sdkStorages) {
        sdkStorages[appId] ?: SdkStorage(
            sdkInstance,
            CampaignStorage(context, StorageProvider.getDataAccessor(context, sdkInstance), sdkInstance)
        ).also { sdkStorages[appId] = it }
    }
}
//endregion
