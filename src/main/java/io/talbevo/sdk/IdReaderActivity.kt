package io.talbevo.sdk

import android.view.View
import android.widget.ImageView
import io.talbevo.sdk.core.domain.model.Document

/**
 * What the Saudi, Senegalese and Turkish ID readers' screens share: the fields their callbacks read, the reading
 * step shown, and waiting for the chip (foreground dispatch) while the screen is in front.
 */
abstract class IdReaderActivity : SdkBaseActivity() {

    // One icon per reading step.
    lateinit var progressBars: Array<ImageView>

    lateinit var sharedPreferences: SessionPreferences

    lateinit var document: Document

    // Reading step shown by updateProgress, counted from 0.
    @JvmField
    var step: Int = 0

    /** onCreate's part: shows [root] with the icons of the reading [steps]. */
    protected fun openReader(root: View, vararg steps: View) {
        progressBars = NfcUtils.openReader(this, root, *steps)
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
}
