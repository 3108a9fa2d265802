package io.talbevo.sdk

import android.content.Context
import android.nfc.NfcAdapter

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
}
