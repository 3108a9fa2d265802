/*
 * Hosts the NFC reading screen for the Document passed under "key_document". Each onResume either
 * finishes when the device lacks NFC, shows a dialog when NFC is off, or routes IsoDep tags back
 * to this activity through foreground dispatch, which onPause switches off. With forced reading
 * and a positive timeout, a CountdownTimer leads to onForceReadingTimeout. The dialog field keeps
 * the open dialog so it can be replaced or dismissed in onDestroy.
 */
package io.talbevo.sdk

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.talbevo.sdk.core.domain.model.Document

internal open class UaeIdReadingActivity : SdkBaseActivity() {
    private lateinit var document: Document
    private var binding: UqReadUaeIdActivityReaderUaeIdBinding? = null
    private var dialog: Dialog? = null
    private var forceReadingTimer: CountdownTimer? = null
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Result code for quitting when NFC is off and reading is forced; the no-NFC and skip
        // paths set 1 instead.
        const val DEFAULT_RESULT = 0
    }

    private fun getDocument(): Document {
        return document
    }

    /**
     * Called when the force reading timer runs out: shows the skip button and
     * asks the user whether to keep trying or skip the reading.
     */
    fun onForceReadingTimeout() {
        forceReadingTimer = null
        binding!!.toolbar.btnSkip.visibility = View.VISIBLE
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_uae_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_uae_id_force_reading_timeout_try_again) { dialogInterface, _ ->
                dialog = null
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.uq_read_uae_id_force_reading_timeout_skip) { _, _ ->
                dialog = null
                // Reuses the skip button's click handler, so choosing skip here acts exactly like
                // tapping the button.
                binding!!.toolbar.btnSkip.callOnClick()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the activity starts; the result is ignored
        // because onResume rechecks NFC when the user returns from settings.
        nfcSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // nothing to do
        }

        binding =
            UqReadUaeIdActivityReaderUaeIdBinding.inflate(layoutInflater).also { viewBinding ->
                setContentView(viewBinding.root)
            }

        // A missing extra makes this cast of null to Document fail, so callers must always supply
        // key_document.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        val toolbar = findViewById<View>(R.id.toolbar)
        val backButton = toolbar.findViewById<ImageButton>(R.id.btnBack)
        backButton.setOnClickListener { onBackPressed() }

        // The timer starts only with a timeout whose whole part is positive and either force flag
        // set; for example 0.5 seconds truncates to 0 and starts nothing.
        val timeoutInSeconds: Number? = getDocument().readingConfiguration?.timeoutInSeconds
        val forceReadingEnabled = getDocument().readingConfiguration?.forceReading == true ||
            getDocument().readingConfiguration?.forceReadingIfSupported == true

        if (timeoutInSeconds != null) {
            val timeoutInInt = timeoutInSeconds.toInt()

            if (timeoutInInt > 0 && forceReadingEnabled) {
                forceReadingTimer = CountdownTimer(
                    timeoutInInt.toLong(),
                    ForceReadingTimeoutListener(this)
                ).apply { start() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Cancelling keeps a pending timeout from reaching onForceReadingTimeout, which uses
        // binding with !! after binding was nulled above.
        forceReadingTimer?.cancelTimer()
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch is allowed only while resumed, so it is turned off on each pause and
        // turned back on by onResume.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        if (!NfcUtils.isNfcAvailable(applicationContext)) {
            setResult(1)
            finish()
        } else if (!NfcUtils.isNfcEnabled(applicationContext)) {
            // The negative button reads Skip only when neither forceReading nor
            // forceReadingIfSupported is true, otherwise Quit; a null configuration counts as both
            // false.
            var isSkippable = true

            val forceReadingEnabled = getDocument().readingConfiguration?.run {
                forceReading
            } ?: false

            if (forceReadingEnabled) {
                isSkippable = false
            } else {
                val forceReadingIfSupported = getDocument().readingConfiguration?.run {
                    forceReadingIfSupported
                } ?: false

                if (forceReadingIfSupported) {
                    isSkippable = false
                }
            }

            // onResume can run again, for example after returning from settings with NFC still
            // off, so the previous dialog is dismissed rather than stacked.
            dialog?.let { if (it.isShowing) it.dismiss() }
            dialog =
                AlertDialog.Builder(this)
                    .setMessage(R.string.uq_read_uae_id_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                    }
                    .setNegativeButton(
                        if (isSkippable) R.string.uq_read_uae_id_skip
                        else R.string.uq_quit
                    ) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        if (isSkippable) setResult(1) else setResult(DEFAULT_RESULT)
                        finish()
                    }
                    .setCancelable(false)
                    .create()
            dialog?.show()

        } else { //enable nfc foreground dispatch
            val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            if (nfcAdapter != null) {
                // Targets this activity's own class with SINGLE_TOP, so a discovered tag reaches
                // the running instance instead of starting a new one.
                val intent = Intent(applicationContext, javaClass)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

                // From Android 12 the PendingIntent must be mutable so the system can add tag
                // extras; older versions lack FLAG_MUTABLE, hence 0.
                val mutableFlagsIfAvailable =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
                    else 0

                val pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    mutableFlagsIfAvailable or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // Null filters with a tech list holding only IsoDep dispatch just IsoDep-capable
                // tags to this activity.
                nfcAdapter.enableForegroundDispatch(
                    this,
                    pendingIntent,
                    null,
                    arrayOf(arrayOf(IsoDep::class.java.name))
                )
            }
        }
    }
}
