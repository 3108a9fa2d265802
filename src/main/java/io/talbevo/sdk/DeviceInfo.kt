/*
 * Holds device and SDK details as mutable fields that Gson serializes under the annotated names.
 * Most fields start empty, platform and SDK type have fixed defaults, and useDefaultSdkVersion
 * fills in a built-in version.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("deviceModel") var deviceModel: String = "",
    @SerializedName("devicePlatform") var devicePlatform: String = "Android",
    @SerializedName("deviceVersion") var deviceVersion: String = "",
    @SerializedName("deviceManufacturer") var deviceManufacturer: String = "",
    @SerializedName("deviceNfcAvailable") var deviceNfcAvailable: String = "",
    @SerializedName("sdkVersion") var sdkVersion: String = "",
    @SerializedName("sdkType") var sdkType: String = "KYC_MOBILE",
    @SerializedName("deviceIdentifier") var deviceIdentifier: String = "",
) {
    /**
     * Overwrites any sdkVersion that was already set.
     */
    fun useDefaultSdkVersion() {
        this.sdkVersion = "3.4.1"
    }
}
