package inapp.nudge

import androidx.lifecycle.viewModelScope
import app.qr.ScanResult
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import kotlinx.coroutines.launch

/**
 * The scanner's decode and error callback: decoded text goes to the view model as a scanned code,
 * and a camera error is reported as a failed scan with its message.
 */
class ScannerCallback(private val fragment: ScanAndPayFragment) : DecodeCallback, ErrorCallback {

    override fun onDecoded(text: String) {
        fragment.viewModel.onQrCodeScanned(text)
    }

    override fun onError(error: Throwable) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel._scanResultSource.emit(ScanResult.Error(error.message.orEmpty()))
        }
    }
}
