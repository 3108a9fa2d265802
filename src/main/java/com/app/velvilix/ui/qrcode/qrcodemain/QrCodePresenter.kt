/*
 * Runs a QR code screen by calling its navigator. executeQrCodeAction shows progress and starts
 * the get or reset use case in viewModelScope on the IO dispatcher. It passes a QrCodeCallback
 * that is tagged with the action. The callback hides progress and then either shows an error alert
 * or shows the generated code, adding a confirmation after a reset. saveBitmapToCache works on its
 * own and writes a bitmap into the app cache directory.
 */
package com.app.velvilix.ui.qrcode.qrcodemain

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import app.api.ApiError
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import app.call.bridge.ErrorMessageResolver
import kotlinx.coroutines.launch
import qrcode3.QrCodeResponse
import qrcode.QrCodeNavigator
import usecase.QrCodeGetUseCase
import usecase.QrCodeResetUseCase
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class QrCodePresenter constructor(
    private val qrCodeGetUseCase: QrCodeGetUseCase,
    private val qrCodeResetUseCase: QrCodeResetUseCase
) : BaseViewModel<QrCodeNavigator>() {


    /**
     * Keeps the action that started the request so that onApiSuccess can tell a reset from a plain
     * fetch.
     */
    inner class QrCodeCallback(val type: QRCodeFragment.QrCodeAction): ApiCallback<QrCodeResponse>()
    {

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // The alert is shown from a coroutine on mainDispatcher, and a null resolved message
            // becomes an empty string.
            viewModelScope.launch(mainDispatcher){
                navigator?.let {
                    it.showAlertWithDefaults(
                        R.string.alert_title_error,
                        message = ErrorMessageResolver.getErrorMessage(error).orEmpty()
                    )
                }
            }
        }

        override fun onApiSuccess(response: QrCodeResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // If isQrCodeGenerated is false, the only visible effect is that progress is hidden.
            if (response.result.isQrCodeGenerated)
            {
                navigator?.showQrCode(response.result.qrCode)
                if (this.type == QRCodeFragment.QrCodeAction.RESET_QR_CODE)
                {
                    navigator?.showResetConfirmDialog()
                }
            }
        }
    }

    fun executeQrCodeAction(type: QRCodeFragment.QrCodeAction)
    {
        navigator?.setProgressVisibility(View.VISIBLE)
        when (type) {
            QRCodeFragment.QrCodeAction.GET_QR_CODE -> {
                qrCodeGetUseCase.execute(QrCodeCallback(type), scope = viewModelScope, dispatcher = ioDispatcher)
            }
            QRCodeFragment.QrCodeAction.RESET_QR_CODE ->
            {
                qrCodeResetUseCase.execute(QrCodeCallback(type), scope = viewModelScope, dispatcher = ioDispatcher)
            }
        }
    }

    fun saveBitmapToCache(fileName:String, bitmap: Bitmap):File {
        val output = File(VelvilixApp.appContext().cacheDir, fileName)
        var fos: FileOutputStream
        try{
            // A file with the same name is replaced, so the cache file holds only this bitmap.
            if (output.exists()) {
                output.delete()
            }
            fos = FileOutputStream(output)
            fos.use {
                // Saved as JPEG at quality 60, and use closes the stream even when compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60,fos)
                fos.flush()
            }
        }
        catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
        // Errors are only printed, so this File is returned even when writing failed.
        return output
    }
}
