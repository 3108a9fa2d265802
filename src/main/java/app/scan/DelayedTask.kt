/*
 * A Runnable whose obj and target are cast to different types for each mode. In the config path,
 * obj must be a Context and target an ActivityRegistry. When the instance identifier is blank, it
 * logs and does nothing more. Otherwise, if the network handler allows sync, it loads a config,
 * stores it on the SDK instance and, when campaigns are enabled, asks the campaign handler to
 * sync.
 */
package app.scan

import android.content.Context
import android.util.Pair
import app.instance.ActivityRegistry
import app.instance.SdkInstanceRegistry
import app.logging.Logger2
import campaigns.CampaignModule
import app.cards4.SyncCampaignsMessage
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import remoteconfig.BlankIdentifierLog
import remoteconfig.ConfigFetchLog
import remoteconfig.ConfigLoader
import remoteconfig.ConfigSyncErrorLog
import remoteconfig.ConfigSyncStartLog
import remoteconfig.NetworkDisabledLog

/**
 * mode 0 forwards a player event, any other mode loads the remote config and syncs campaigns.
 */
class DelayedTask(
    @JvmField val mode: Int,
    @JvmField val obj: Any?,
    @JvmField val target: Any?,
) : Runnable {

    override fun run() {
        val target = target
        val obj = obj
        when (mode) {
            0 -> {
                // Each cast throws ClassCastException if other types were passed. The pair's first
                // element must be an Int.
                val listener = (obj as com.google.android.exoplayer2.r_2.a_2).`this$0`.h
                val pair = target as Pair<*, *>
                listener.H(pair.first as Int, pair.second as com.google.android.exoplayer2.source.h_2.b_2)
            }
            else -> {
                val context = obj as Context
                val registry = target as ActivityRegistry
                val configLoader = ConfigLoader()
                val sdkInstance = registry.sdkInstance
                try {
                    Logger2.log(sdkInstance.logger, 0, null, null, ConfigSyncStartLog(0), 7)
                    if (sdkInstance.initConfig.identifier.isBlank()) {
                        Logger2.log(sdkInstance.logger, 0, null, null, BlankIdentifierLog(0), 7)
                    } else {
                        Logger2.log(sdkInstance.logger, 0, null, null, ConfigFetchLog(0), 7)
                        if (SdkInstanceRegistry.getNetworkHandler(context, sdkInstance).isSyncEnabled()) {
                            val config = configLoader.load(context, sdkInstance)
                            // The config is stored before the campaign sync, and that sync has its
                            // own catch. A campaign failure is therefore logged without undoing
                            // the stored config.
                            sdkInstance.config = config
                            try {
                                if (config.features.campaignsEnabled) {
                                    // When no campaign handler is set, the ?. call does nothing.
                                    CampaignModule.handler?.syncCampaigns(context, sdkInstance)
                                }
                            } catch (e: Throwable) {
                                Logger2.log(sdkInstance.logger, 1, e, null, SyncCampaignsMessage.INSTANCE, 4)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // A disabled-network failure is logged without the throwable attached. Any
                    // other failure, from loading or elsewhere, is logged with it.
                    if (e is NetworkRequestDisabledException) {
                        Logger2.log(sdkInstance.logger, 1, null, null, NetworkDisabledLog(0), 6)
                    } else {
                        Logger2.log(sdkInstance.logger, 1, e, null, ConfigSyncErrorLog(0), 4)
                    }
                }
            }
        }
    }
}
