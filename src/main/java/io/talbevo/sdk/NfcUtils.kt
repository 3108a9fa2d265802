package io.talbevo.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build
import android.view.View
import android.widget.ImageView
import io.talbevo.sdk.core.domain.model.Document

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

    /** A reader screen's onResume: waits for the chip, or tells its caller the device cannot read one. */
    fun startReading(activity: SdkBaseActivity) {
        if (!enableForegroundDispatch(activity)) activity.onError(ErrorStatus.READING_NOT_SUPPORTED, null)
    }

    /**
     * A reader screen's onCreate: shows [root] and returns the icons of the reading steps, none passed yet.
     */
    fun openReader(activity: Activity, root: View, vararg steps: View): Array<ImageView> {
        activity.setContentView(root)
        return Array(steps.size) { steps[it] as ImageView }.also { showStep(it, 0) }
    }

    /** The document the caller passes to a reader screen. */
    fun document(activity: Activity): Document = activity.intent?.extras?.getParcelable<Document>("key_document") as Document

    /** A reader's back press: asks whether to quit the read. */
    fun quitDialog(activity: Activity, quit: DialogInterface.OnClickListener, stay: DialogInterface.OnClickListener): Dialog =
        AlertDialog.Builder(activity).setMessage(R.string.uq_error_quit_message)
            .setPositiveButton(R.string.uq_quit, quit).setNegativeButton(android.R.string.cancel, stay).show()

    /** The chip refused the MRZ key: the document details do not open it. */
    fun wrongMrzDialog(activity: Activity, ok: DialogInterface.OnClickListener): Dialog =
        AlertDialog.Builder(activity).setMessage(R.string.uq_scan_wrong_mrz)
            .setPositiveButton(android.R.string.ok, ok).setCancelable(false).show()

    fun disableForegroundDispatch(activity: Activity) {
        NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity)
    }

    /** The MRZ key the caller scanned (the "data" extra): document number, date of birth, date of expiry. */
    fun mrzKey(intent: Intent): Array<String> {
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as HashMap<String, Any>
        return arrayOf(data["documentNumber"] as String, data["dateOfBirth"] as String, data["dateOfExpiry"] as String)
    }

    /** Steps already passed turn green; the view of each step reached shows. */
    fun showStep(icons: Array<ImageView>, step: Int) {
        icons.forEachIndexed { index, icon ->
            icon.setImageResource(if (index < step) android.R.drawable.presence_online else R.drawable.uq_core_progress_gray)
            icon.visibility = if (step > index) View.VISIBLE else View.GONE
        }
    }
}
