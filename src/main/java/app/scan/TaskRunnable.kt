/*
 * A Runnable that casts obj, target and extra according to mode. extra is typed Serializable
 * because it carries either an Exception or an InstallType, and both throwables and enums are
 * Serializable. In the tracking path, obj is an ActivityRegistry, target a Context and extra the
 * InstallType. Work happens only when the SDK is enabled and tracking is allowed, and every
 * throwable is caught and logged.
 */
package app.scan

import android.content.Context
import android.util.Pair
import app.instance.ActivityRegistry
import app.instance.SdkInstanceRegistry
import app.logging.Logger2
import build.BuildHelper
import install.InstallType
import app.inapp.api.MultiSourceActionLogger
import app.inapp.api.MultiSourceLogger
import tracking.TrackStatusLog
import app.util.DeviceUtils
import java.io.Serializable

/**
 * mode 0 forwards a player error event, any other mode tracks an install or update.
 */
class TaskRunnable(
    @JvmField val obj: Any?,
    @JvmField val target: Any?,
    @JvmField val extra: Serializable?,
    @JvmField val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val listener = (obj as com.google.android.exoplayer2.r_2.a_2).`this$0`.h
                val pair = target as Pair<*, *>
                // extra must be an Exception here, and the pair's first element must be an Int.
                listener.o(
                    pair.first as Int,
                    pair.second as com.google.android.exoplayer2.source.h_2.b_2,
                    extra as Exception
                )
            }
            else -> {
                val activityRegistry = obj as ActivityRegistry
                val context = target as Context
                val installType = extra as InstallType
                val trackingHandler = activityRegistry.dataTrackingHandler
                val sdkInstance = trackingHandler.sdkInstance
                try {
                    Logger2.log(sdkInstance.logger, 0, null, null, TrackStatusLog(trackingHandler, installType), 7)
                    // When either check fails, only a log entry is written and the stored
                    // appVersion stays unchanged.
                    if (DeviceUtils.isSdkEnabled(context, sdkInstance) && DeviceUtils.isTrackingAllowed(context, sdkInstance)) {
                        val networkHandler = SdkInstanceRegistry.getNetworkHandler(context, sdkInstance)
                        // Holds the running app's versionCode, used both for tracking and as the
                        // stored appVersion.
                        val version = BuildHelper.getAppMeta(context).versionCode
                        // Any other install type tracks nothing but still reaches the appVersion
                        // write below.
                        when (installType) {
                            InstallType.INSTALL -> trackingHandler.trackInstall(context, networkHandler, version)
                            InstallType.UPDATE -> trackingHandler.trackUpdate(context, networkHandler, version)
                            else -> {}
                        }
                        // Written only after tracking returns. If trackInstall or trackUpdate
                        // throws, the catch logs it and appVersion keeps its earlier value.
                        networkHandler.localRepository.encryptedStore.preferences.putInt("appVersion", version)
                    } else {
                        Logger2.log(sdkInstance.logger, 0, null, null, MultiSourceLogger(trackingHandler, 3), 7)
                    }
                } catch (e: Throwable) {
                    Logger2.log(sdkInstance.logger, 1, e, null, MultiSourceActionLogger(trackingHandler, 2), 4)
                }
            }
        }
    }
}
