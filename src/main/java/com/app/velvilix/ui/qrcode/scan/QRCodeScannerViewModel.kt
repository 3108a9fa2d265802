/*
 * Sends a scanned QR code and its name to the server and passes an acceptable result on to
 * ScanResultCoroutine. scanQRCode shows the progress indicator and runs the scan use case in
 * viewModelScope on the IO dispatcher. The subscriber hides the indicator, then either starts
 * ScanResultCoroutine with this view model, the result and scanJob, or reports the scan as failed.
 * On error it hides the indicator and shows a message, both on the main dispatcher.
 */
package com.app.velvilix.ui.qrcode.scan

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ba.ServerStatus
import app.call.SecureSettings as PreferenceManager
import app.api.ErrorMessages
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.entities.Contact
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.withContext
import pm.QRCodeScanRequest
import pm.QRCodeScanResponse
import rm.QRCodeScanUseCase
import ve.QRCodeScannerNavigator
import ve.ScanResultCoroutine
import app.api.ApiError
import app.api.ApiCallback
import kotlinx.coroutines.launch

@Instrumented
class QRCodeScannerViewModel(
    private val qrCodeScanUseCase: QRCodeScanUseCase,
    val aesgcmEncryption: AESGCMEncryption,
    val gson: Gson
) : BaseViewModel2<QRCodeScannerNavigator>() {

    var scanInProgress: Boolean = false
    var scannedUri: Uri? = null
    var scannedContact: Contact? = null
    var pendingName: String? = null
    var pendingCode: String? = null
    var scanJob: PreferenceManager? = null
    var scanText: String = ""
    val resultState = MutableLiveData<ServerStatus>()
    /**
     * result is the same MutableLiveData instance as resultState, not a read-only view, so a value
     * set through either one reaches observers of both.
     */
    val result: MutableLiveData<ServerStatus> = resultState

    fun scanQRCode(code: String?, QRName: String?) {
        navigator?.setProgressVisibility(View.VISIBLE)
        qrCodeScanUseCase.execute(
            QRCodeSubscriber(),
            QRCodeScanUseCase.Params(QRCodeScanRequest(code, QRName)),
            scope = this.viewModelScope,
            bgDispatcher = ioDispatcher
        )
    }

    inner class QRCodeSubscriber : ApiCallback<QRCodeScanResponse>() {
        override fun onApiSuccess(o: Any?) {
            val response = o as QRCodeScanResponse
            navigator?.setProgressVisibility(View.GONE)
            val qrCodeResult = response.result()
            val items = qrCodeResult.items()
            // Only a success result with non-null data and a non-null, non-empty item list goes
            // further; any other response shows the scan-failed message.
            if (qrCodeResult.isSuccess() && qrCodeResult.data() != null && items != null && items.isNotEmpty()) {
                viewModelScope.launch {
                    // scanJob is passed with whatever value it holds at this moment, which may be
                    // null.
                    ScanResultCoroutine(this@QRCodeScannerViewModel, qrCodeResult, scanJob)
                }

            } else {
                navigator?.showScanFailed()
            }
        }

        override fun onApiError(error: ApiError?) {
            viewModelScope.launch {
                withContext(mainDispatcher) {
                    navigator?.setProgressVisibility(View.GONE)
                    navigator?.showMessage(
                        com.`is`.core.app.R.string.velvilix_error,
                        message = ErrorMessages.getErrorMessage(error)
                    )
                }
            }
        }
    }
}
