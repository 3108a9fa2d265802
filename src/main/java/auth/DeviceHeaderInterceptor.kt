/*
 * Adds device and app identification headers to every outgoing request: content type, device id,
 * device type, brand, model, OS, app version, client id and language. The device id and client id
 * are looked up lazily and cached on first use, in the shared DeviceInfo and in preferences
 * respectively, so later requests read the cached value.
 */
package auth

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import app.call.DeviceInfo
import okhttp3.Interceptor
import app.ui3.ensureReceiver

@Instrumented
class DeviceHeaderInterceptor(
    private val deviceInfo:DeviceInfo,
    private val preferenceManager: SdkPreferenceManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Content-Type", "text/plain")

        // The ANDROID_ID lookup runs only while extraInfo is empty. A null result is stored as "",
        // so the lookup repeats on the next request.
        if(deviceInfo.extraInfo.isEmpty()) {
            val androidId = Settings.Secure.getString(
                deviceInfo.context.contentResolver,
                Settings.Secure.ANDROID_ID) ?: ""
            deviceInfo.extraInfo = androidId
        }
        requestBuilder.addHeader("device-id", deviceInfo.extraInfo)
            .addHeader("device-type", "android")
            .addHeader("brand", deviceInfo.deviceBrand)
            .addHeader("model", deviceInfo.deviceModel)
            .addHeader("os", deviceInfo.sdkVersion)


        // Retrieve and add app version
        val context: Context = deviceInfo.context
        var appVersion: String = ""
        try {
            val packageInfo: PackageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            // A null versionName sends an empty app-version. A missing package sends
            // String.ensureReceiver() instead.
            appVersion = if (packageInfo.versionName != null) {
                packageInfo.versionName
            } else {
                ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            appVersion = String.ensureReceiver()
        }
        requestBuilder.addHeader("app-version",appVersion)

        var clientId = preferenceManager.clientId
        // An empty cached client id is reloaded from secure storage under "client_id_value" and
        // written back, so later requests read the cached field.
        if (clientId.isEmpty()) {
            clientId = preferenceManager.getSecureString("client_id_value")
            preferenceManager.clientId = clientId

        }
        requestBuilder.addHeader("client-id",clientId)

        requestBuilder.addHeader("Accept-Language", preferenceManager.getAppLanguage().code?: "")


        return chain.proceed(requestBuilder.build())
    }
}
