package io.talbevo.sdk.reader.sau.id.view

import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
import android.os.Bundle
import android.widget.ImageView

import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.SauIdNfcBinding
import io.talbevo.sdk.core.domain.model.Document

/**
 * Chip reading screen for the Saudi ID, in the form of the other readers' NFCActivity: the
 * behaviour lives in the native library, the fields are what its callers read.
 */
class NFCActivity : BaseActivity2() {

    lateinit var binding: SauIdNfcBinding

    // One icon per reading step.
    lateinit var progressBars: Array<ImageView>

    lateinit var sharedPreferences: SessionPreferences

    lateinit var document: Document

    // Reading step shown by updateProgress, counted from 0.
    @JvmField
    var step: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SauIdNfcBinding.inflate(layoutInflater)
        progressBars = NfcUtils.openReader(this, binding.root, binding.imageView1, binding.imageView2, binding.imageViewFail)
        document = NfcUtils.document(this)
        sharedPreferences = ContainerAccess.getCryptoProvider()
    }

    fun updateProgress(step: Int) {
        this.step = step
        NfcUtils.showStep(progressBars, step)
    }

    fun startNfcScan() {
        NfcUtils.startReading(this)
    }

    override fun onResume() {
        super.onResume()
        startNfcScan()
    }

    override fun onPause() {
        super.onPause()
        NfcUtils.disableForegroundDispatch(this)
    }

    companion object {
        /**
         * Shared by all instances of this activity class.
         */
        @JvmField
        var sessionCount: Int = 0

        init {
            System.loadLibrary("velvilix")
        }
    }
}
