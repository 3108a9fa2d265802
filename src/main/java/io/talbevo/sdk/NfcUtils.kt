package io.talbevo.sdk

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build

object NfcUtils {

    /**
     * A null adapter means the device has no NFC hardware.
     */
    fun isNfcAvailable(context: Context): Boolean =
        NfcAdapter.getDefaultAdapter(context) != null

    fun isNfcEnabled(context: Context): Boolean {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        // Hardware may exist but be switched off by the user.
        return nfcAdapter != null && nfcAdapter.isEnabled
    }

    /**
     * Sends the chip's tag to [activity] (through its onNewIntent) while it is in front; false when the device has no
     * NFC or it is off.
     */
    fun enableForegroundDispatch(activity: Activity): Boolean {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        if (nfcAdapter == null || !isNfcEnabled(activity.applicationContext)) return false
        val intent = Intent(activity.applicationContext, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags or PendingIntent.FLAG_UPDATE_CURRENT)
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, arrayOf(arrayOf(IsoDep::class.java.name)))
        return true
    }
}
