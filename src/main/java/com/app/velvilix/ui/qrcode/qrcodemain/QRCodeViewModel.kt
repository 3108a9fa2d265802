/*
 * Fetches or resets a QR code, shows the resulting URL through the navigator, and can save a
 * bitmap as a JPEG in the cache directory. requestQRCode shows the progress indicator and picks
 * the get or reset use case from the action. Each use case runs in viewModelScope on the IO
 * dispatcher, with a subscriber that remembers which action started it. On success the subscriber
 * shows the URL, and for a reset it also calls resetQRCode. Errors hide the indicator and post a
 * message on the main dispatcher.
 */
package com.app.velvilix.ui.qrcode.qrcodemain

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ErrorMessages
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment.QrCodeAction
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import transactions.QRCodeResponse
import rm.QRCodeGetUseCase
import rm.QRCodeResetUseCase
import app.qrcode2.QRCodeNavigator
import app.api.ApiError
import app.api.ApiCallback
import kotlinx.coroutines.launch

class QRCodeViewModel(private val qrCodeGetUseCase: QRCodeGetUseCase, val qrCodeResetUseCase: QRCodeResetUseCase) :
    BaseViewModel2<QRCodeNavigator>() {


    fun requestQRCode(type: QrCodeAction) {
        navigator?.setProgressVisibility(View.VISIBLE)
        // Actions other than GET_QR_CODE and RESET_QR_CODE start no use case, so no callback ever
        // hides the progress indicator shown above.
        when (type) {
            QrCodeAction.GET_QR_CODE -> {
                qrCodeGetUseCase.execute(
                    QRCodeSubscriber(type),
                    scope = this.viewModelScope,
                    bgDispatcher = ioDispatcher
                )
            }

            QrCodeAction.RESET_QR_CODE -> {
                qrCodeResetUseCase.execute(
                    QRCodeSubscriber(type),
                    scope = this.viewModelScope,
                    bgDispatcher = ioDispatcher
                )
            }

            else -> {}
        }
    }


    /**
     * Follows the same steps as the group save: it deletes an existing file, writes a JPEG at
     * quality 60, and prints and swallows file errors. It returns the File either way.
     */
    fun saveQRCodeBitmap(fileName: String, bitmap: Bitmap): File {
        val context = VelvilixApp.instance
        val file = File(context.cacheDir, fileName) // Create a new file instance
        try {
            if (file.exists()) {
                file.delete()
            }

            // 2. Compress the Bitmap to the FileOutputStream
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos) // 60% quality

                // 3. Flush and close the stream to release resources
                fos.flush()
                fos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * The action is stored for each request, so one callback class can tell a get result from a
     * reset result.
     */
    inner class QRCodeSubscriber(val type: QrCodeAction) : ApiCallback<QRCodeResponse>() {
        override fun onApiSuccess(o: Any?) {
            val response = o as QRCodeResponse
            navigator?.setProgressVisibility(View.GONE)
            if (response.result().isSuccess()) {
                navigator?.showQRCode(response.result().url())
                // resetQRCode runs after showQRCode, so the new URL is already on screen before
                // the reset hook is called.
                if (type == QrCodeAction.RESET_QR_CODE) {
                    navigator?.resetQRCode()
                }

            }
        }

        override fun onApiError(error: ApiError?) {
            navigator?.setProgressVisibility(View.GONE)
            viewModelScope.launch(mainDispatcher) {
                navigator?.showMessage(
                    com.`is`.core.app.R.string.velvilix_error,
                    message = ErrorMessages.getErrorMessage(error)
                )
            }
        }
    }
}
