package io.talbevo.sdk.reader.tur.id.view

import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.NfcUtils
import android.os.Bundle
import android.widget.ImageView

import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.IdData5
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TurIdNfcBinding
import io.talbevo.sdk.core.domain.model.Document

import kotlin.coroutines.Continuation

/**
 * Chip reading screen for the Turkish ID, in the form of the other readers' NFCActivity: the
 * behaviour lives in the native library, the fields are what its callers read.
 */
class NFCActivity : BaseActivity2() {

    lateinit var binding: TurIdNfcBinding

    // One icon per reading step.
    lateinit var progressBars: Array<ImageView>

    lateinit var sharedPreferences: SessionPreferences

    lateinit var document: Document

    // Reading step shown by updateProgress, counted from 0.
    @JvmField
    var step: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TurIdNfcBinding.inflate(layoutInflater)
        progressBars = NfcUtils.openReader(this, binding.root, binding.progressContainer, binding.progressText, binding.progressIndicator)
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

    /**
     * The tag reading task; launchReader starts it for the given activity.
     */
    class ReadTagTask {
        companion object {
            @JvmStatic
            external fun launchReader(activity: NFCActivity)
        }
    }

    companion object {
        init {
            System.loadLibrary("velvilix")
        }

        /**
         * Suspending step after a chip read; data is null when it is resumed by its continuation.
         */
        @JvmStatic
        external fun processTag(activity: NFCActivity, data: IdData5?, continuation: Continuation<*>): Any?
    }
}
