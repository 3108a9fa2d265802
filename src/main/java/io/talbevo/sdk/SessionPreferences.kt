/*
 * Wraps SharedPreferences for session values. Writes use apply, which persists them in the
 * background.
 */
package io.talbevo.sdk

import android.content.SharedPreferences

class SessionPreferences(private val sharedPreferences: SharedPreferences) {

    fun setNfcAvailable(isAvailable: Boolean) {
        sharedPreferences.edit().putBoolean("key_device_nfc_available", isAvailable).apply()
    }

    /**
     * Returns false until setNfcAvailable has stored a value.
     */
    fun isNfcAvailable(): Boolean {
        return sharedPreferences.getBoolean("key_device_nfc_available", false)
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    fun getString(key: String): String? {
        return sharedPreferences.getString(key, "")
    }
}
