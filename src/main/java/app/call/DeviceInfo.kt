package app.call

import android.os.Build
import app.di.GeneratedApplication

/**
 * Device fields captured once at construction.
 */
class DeviceInfo(
	private val context: GeneratedApplication,
) {
	private val deviceModel: String = Build.MODEL
	private val deviceBrand: String = Build.BRAND
	private val sdkVersion: String = Build.VERSION.SDK_INT.toString()
	private var extraInfo: String = ""
}
