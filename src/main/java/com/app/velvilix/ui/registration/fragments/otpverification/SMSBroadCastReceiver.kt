package com.app.velvilix.ui.registration.fragments.otpverification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import velvilix.Loader

/**
 * Receives the SMS that the SMS retriever (started by the OTP step) hands over and posts its text to [otpMessage],
 * where the OTP step reads the code from it.
 */
class SMSBroadCastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * The text of the last SMS retrieved; made by the companion's initialiser.
         */
        var otpMessage: MutableLiveData<String>? = null

        // The receiver's logic lives in the native library loaded here
        init {
            System.loadLibrary("velvilix")
            Loader.l(3358339)
            `$velvilix$COI`()
        }

        // The companion's initialiser: makes the live data the OTP step observes.
        @JvmStatic
        private fun `$velvilix$COI`() {
            otpMessage = MutableLiveData()
        }
    }

    /** A retrieved SMS (status SUCCESS) posts its text; a timeout or another action posts nothing. */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { otpMessage?.postValue(it) }
        }
    }
}
