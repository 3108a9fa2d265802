/*
 * Reports the device model, brand and SDK level, read once at construction, and the ANDROID_ID,
 * which is looked up lazily.
 */
package app.call

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

class DeviceInfoUtil(val context: Context) {

    val model: String = Build.MODEL
    val brand: String = Build.BRAND
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()
    private var androidId = ""

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // A null lookup leaves the value empty, so the next call looks it up again.
        if (androidId.isEmpty()) {
            androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        }

        return androidId
    }
}
