/*
 * Sets up the SDK once per process. The init method checks the CPU architecture, builds the
 * component container, starts a background clock sync, loads native libraries, installs a trace
 * recorder and makes sure a device identifier is stored, then marks itself initialized. A later
 * init call rebuilds the container, swaps in a new recorder only if a tracer is given, and then
 * stops. The scanner and face initializers run only when native loading succeeded. One preferences
 * file holds both the device identifier and the locale that setLocale writes.
 */
package io.talbevo.sdk.core

import android.content.Context
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import io.talbevo.sdk.AppComponents
import io.talbevo.sdk.FeatureFlags
import io.talbevo.sdk.TimeOffsetManager
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TraceRecorder
import io.talbevo.sdk.TalbevoLogger
import io.talbevo.sdk.core.analytics.Tracer
import io.talbevo.sdk.face.FacialRecognitionInitializer
import io.talbevo.sdk.scanner.ScannerInitializer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Instrumented
object TalbevoSDK {

    /**
     * Assigned on every init call that passes the architecture check; reading it before then
     * throws, as with any unset lateinit property.
     */
    internal lateinit var appContainer: AppComponents
        private set

    internal var loader: FeatureFlags = FeatureFlags()

    internal var isSDKInitialized = false
        private set

    // SDK VERSION of the compiled AAR
    @JvmStatic
    fun getSDKVersion() : String {
        return "3.4.1"
    }

    @JvmStatic
    fun init(context: Context) {
        init(context, null)
    }

    @JvmStatic
    fun init(context: Context, tracer: Tracer?) {
        val unsupportedArchitectures = listOf("x86", "x86_64", "mips", "mips64", "i686")
        val systemArchitecture: String? = System.getProperty("os.arch")
        // This is a substring match, so "x86_64" hits "x86", "aarch64" matches nothing, and a null
        // os.arch counts as supported. An unsupported device returns with nothing set up and
        // isSDKInitialized left false.
        val isDeviceArchitectureNotSupported = unsupportedArchitectures.any {
            systemArchitecture != null && systemArchitecture.contains(it, ignoreCase = false)
        }

        if (isDeviceArchitectureNotSupported) {
            return
        }

        appContainer = AppComponents(context)

        // Runs on every call that passes the check, repeat calls included, and init does not wait
        // for it.
        CoroutineScope(Dispatchers.IO).launch {
             TimeOffsetManager.syncTime(appContainer.networkRequestManager)
        }

        // On a repeat call only the recorder is replaced, and it reuses the stored identifier as
        // journeyId; without a tracer the old recorder stays.
        if (isSDKInitialized) {
            tracer?.let {
                TraceRecorder.instance = TraceRecorder().apply {
                    tracingExecutor = TraceDispatcher(TraceSender(it))
                    context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).getString("device_identifier", null)?.let { id -> journeyId = id }
                }
            }
            return
        }

        // Loading is tried only while the shared flag is false, so it succeeds at most once. A
        // c++_shared failure is only logged, but a failure in any later library skips the rest and
        // leaves the flag false.
        if (!FeatureFlags.enabled) {
            var nativeLoadExc: UnsatisfiedLinkError? = null
            try {
                try {
                    System.loadLibrary("c++_shared")
                } catch (e: UnsatisfiedLinkError) {
                    LogInstrumentation.e("Loader", "Error #1 loading native libraries", e)
                }
                System.loadLibrary("opencv_java4")
                System.loadLibrary("scanning-native-lib")
                System.loadLibrary("scanning-native-jni-lib")
                FeatureFlags.enabled = true
            } catch (e: UnsatisfiedLinkError) {
                nativeLoadExc = e
            }
            nativeLoadExc?.let { LogInstrumentation.e("Loader", "Error #2 loading native libraries", it) }
        }

        // A null tracer still gets a recorder backed by the no-op sender, so
        // TraceRecorder.instance is set after the first init.
        if (tracer != null) {
            TraceRecorder.instance = TraceRecorder().apply {
                tracingExecutor = TraceDispatcher(TraceSender(tracer))
            }
        } else {
            TraceRecorder.instance = TraceRecorder().apply {
                tracingExecutor = TraceDispatcher(TraceSender(TraceRecorder.TraceNoop.instance))
            }
        }

        // Clears any stored locale on the first init only, so a setLocale call made before that
        // init is lost.
        context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).edit().remove(KEY_LOCALE).apply()

        // Reuses the stored identifier or writes a new random UUID, which keeps it stable across
        // launches.
        val deviceIdentifier = context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).getString("device_identifier", null).let { existingDeviceIdentifier ->
            if (existingDeviceIdentifier == null) {
                val newDeviceIdentifier = UUID.randomUUID().toString()
                context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).edit().putString("device_identifier", newDeviceIdentifier).apply()
                return@let newDeviceIdentifier
            } else {
                return@let existingDeviceIdentifier
            }
        }

        tracer?.let { TraceRecorder.instance?.journeyId = deviceIdentifier }

        // The SDK is marked initialized even if native loading failed; the early return below then
        // skips the scanner and face setup.
        isSDKInitialized = true
        TalbevoLogger.logInfo("Init sdk called")

        if (!FeatureFlags.enabled) {
            return
        }

        // Exceptions from each constructor are caught and ignored, so a failure in the scanner
        // step does not stop the face step.
        try{
            ScannerInitializer::class.java
                .getConstructor(Context::class.java)
                .newInstance(context)
        }catch (e: Exception){
            e.message
        }
        try{
            FacialRecognitionInitializer::class.java
                .getConstructor(Context::class.java)
                .newInstance(context)
        }catch (e: Exception){
            e.message
        }
    }

    /**
     * Stores the locale; it takes effect only if called after the first init, because that init
     * clears this entry.
     */
    @JvmStatic
    fun setLocale(context: Context, locale: String) {
        context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).edit().putString(KEY_LOCALE, locale).apply()
    }
}
