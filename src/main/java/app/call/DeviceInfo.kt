/*
 * Snapshots device model, brand and SDK level from Build at construction, alongside a mutable
 * extra-info string.
 */
package app.call

import android.os.Build
import app.di.GeneratedApplication

class DeviceInfo(
	internal val context: GeneratedApplication,
) {
	internal val deviceModel: String = Build.MODEL
	internal val deviceBrand: String = Build.BRAND
	internal val sdkVersion: String = Build.VERSION.SDK_INT.toString()
	internal var extraInfo: String = ""
}
