/*
 * Runs deferred work on whatever thread executes it, casting first and second by type: an
 * AudioTrack and ReleaseSignal, or an Activity and SdkInstance2. The audio path flushes and
 * releases the track, then signals and, under DefaultAudioSink's lock, shuts down the shared
 * release executor when the pending count reaches zero. The display path reads the stored
 * InAppConfig, checks the container id, builds the HTML layout and shows it only if the activity
 * is still current, resetting InAppManager whenever it gives up.
 */
package display

import android.app.Activity
import android.media.AudioTrack
import com.google.android.exoplayer2.audio.DefaultAudioSink
import inapp.ActivityState
import inapp.ContainerIdResolver
import inapp.Evaluator
import inapp.InAppManager
import inapp.OrientationNotSupportedLog
import inapp.ShowOnConfigChangeEmptyLog
import inapp.ShowOnConfigChangeLog
import inapp.repository.InAppConfig
import inappconfig.HtmlInAppConfigMeta
import media.ReleaseSignal
import sdk.internal.model.SdkInstance2

/**
 * Runs one of two tasks chosen by [type]: 0 releases an [AudioTrack],
 * any other value shows the pending in-app on an [Activity].
 */
internal class DeferredTask(val type: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // The casts sit before the try, so the finally below covers only flush and
                // release.
                val audioTrack = first as AudioTrack
                val releaseSignal = second as ReleaseSignal
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Being in finally, the signal and count update run even if flush or release
                    // throws, so the counter stays in step with the tasks that ran.
                    releaseSignal.signal()
                    synchronized(DefaultAudioSink.releaseExecutorLock) {
                        // Each task decrements the shared count under the lock; with two pending,
                        // the first leaves 1 and the second reaches 0, shuts the executor down and
                        // clears the field.
                        if (--DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor.shutdown()
                            DefaultAudioSink.releaseExecutor = null
                        }
                    }
                }
            }

            else -> {
                val activity = first as Activity
                val sdkInstance = second as SdkInstance2

                val inAppManager = InAppManager.getInstance()
                sdkInstance.logger.log(
                    message = ShowOnConfigChangeLog(0)
                )
                try {
                    // With no stored config the let block is skipped and run ends without showing
                    // anything.
                    InAppConfig.config?.let { config ->

                        Evaluator.get(sdkInstance).inAppViewHandler.record(activity::class.java.name, config.campaignId)

                        // A container id mismatch between the manager state and the config drops
                        // the in-app: ActivityState gets false and the manager is reset before
                        // returning.
                        if (!ContainerIdResolver.invoke(inAppManager.state.containerId, config.containerId)) {

                            sdkInstance.logger.log(
                                message = OrientationNotSupportedLog(inAppManager, config)
                            )
                            ActivityState.invoke(false)
                            inAppManager.reset()
                            return
                        }

                        when (config) {

                            is HtmlInAppConfigMeta -> {

                                // The layout is built from the campaign payload and a container id
                                // resolved from the application context.
                                val dialogBuilder = Evaluator.get(sdkInstance).inAppViewHandler
                                    .createLayout(
                                        config.campaignPayload,
                                        ContainerIdResolver.fromContext(activity.applicationContext)
                                    )

                                // A null builder, or an activity whose class name no longer
                                // matches ActivityState's current name, abandons the show with the
                                // same false-and-reset as the container check.
                                if (dialogBuilder === null ||
                                    activity::class.java.name != ActivityState.currentActivityName()
                                ) {

                                    /*
                                    * The in-app cannot be built or the activity has changed.
                                    * */
                                    ActivityState.invoke(false)
                                    inAppManager.reset()
                                    return
                                }

                                Evaluator.get(sdkInstance).inAppViewHandler
                                    .show(activity, dialogBuilder, config.campaignPayload, true)
                            }

                            else -> {
                                /*
                                * Only HTML in-apps are shown here.
                                * */
                            }
                        }
                        // Any config type ends here; non-HTML configs pass through the when with
                        // no call.
                        return
                    }
                } catch (e: Throwable) {
                    // Any exception in the display path is caught and logged, not rethrown, so run
                    // itself does not throw from this branch.
                    sdkInstance.logger.log(
                        1, e,
                        message = ShowOnConfigChangeEmptyLog(0)
                    )
                }
            }
        }
    }
}
