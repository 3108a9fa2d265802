/*
 * Keeps a call-log string encrypted in SharedPreferences under "call_logs" and reads a JSON array
 * of call signal names from "call_signal_list". Errors are logged or sent to Sentry and never
 * thrown: a failed load returns "", and a failed parse keeps ImageUtils.callSignals.
 */
package app.call

import app.log.Logger2
import android.content.SharedPreferences
import app.crypto.GcmEncryptor
import app.util4.simpleTagName
import com.google.gson.Gson
import io.sentry.Sentry
import io.sentry.SentryLevel

class CallLogStorage(
	private val sharedPreferences: SharedPreferences,
	private val gson: Gson,
) {
	private val encryptor = GcmEncryptor()

	fun saveCallLogs(callLogs: String) {
		try {
			val encryptedCallLogs = encryptor.encrypt(callLogs)

			sharedPreferences.edit()
				.putString("call_logs", encryptedCallLogs)
				.apply()
			Logger2.log(this.simpleTagName(), "Successful Encryption = call_logs")
		} catch (e: Exception) {
			Logger2.log(this.simpleTagName(), "call_logs Exception in Encryption = " + e + " ")
		}
	}

	fun loadCallLogs(): String {
		var callLogs = ""

		try {
			val encryptedCallLogs = sharedPreferences.getString("call_logs", null)
			// A missing or blank entry returns "" without calling decrypt.
			callLogs = if (encryptedCallLogs.isNullOrBlank()) "" else encryptor.decrypt(encryptedCallLogs)
		} catch (e: Exception) {
			Logger2.log(this.simpleTagName(), "call_logs Exception in Decryption = " + e + " ")
			callLogs = ""
		}
		return callLogs
	}

	fun getCallSignalList(): Array<String> {
		var signals = sharedPreferences.getString("call_signal_list", null)
		if (signals.isNullOrBlank()) {
			signals = ""
		}
		var callSignals = ImageUtils.callSignals

		if (signals.isNotEmpty()) {
			try {
				// A stored JSON null yields an empty array, not the defaults.
				callSignals = gson.fromJson(signals, emptyArray<String>()::class.java) ?: arrayOf()
			} catch (e: Exception) {
				Sentry.captureMessage("getCallSignalList: Err: ${e.message}  ---- $signals", SentryLevel.ERROR)
			}
		}
		return callSignals
	}
}
