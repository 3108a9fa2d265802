package com.app.velvilix.ui.registration.fragments.otpverification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import velvilix.Loader

class SMSBroadCastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Holds no value until something assigns it, so code that reads it has to handle null.
         */
        var otpMessage: MutableLiveData<String>? = null

        // The receiver's logic lives in the native library loaded here
        init {
            System.loadLibrary("velvilix")
            Loader.l(3358339)
            `$velvilix$COI`()
        }

        // The companion's initialiser: otpMessage stays null until something assigns it, so nothing is left to do here.
        @JvmStatic
        private fun `$velvilix$COI`() {
        }
    }

    /**
     * Native method: Kotlin gives it no body, so its behaviour is set by the library that the
     * companion init loads.
     */
    external override fun onReceive(context: Context, intent: Intent)
}
