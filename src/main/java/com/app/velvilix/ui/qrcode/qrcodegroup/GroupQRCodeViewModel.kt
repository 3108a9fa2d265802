/*
 * Requests a QR code for a group or a channel, shows it through the navigator, and can write a
 * bitmap as a JPEG into the cache directory. Both request methods first show the progress
 * indicator. They then run their use case in viewModelScope on the IO dispatcher, each with a
 * fresh QRCodeSubscriber. That subscriber hides the indicator on either outcome and passes the URL
 * or an error message to the navigator. Because both kinds of request share the same subscriber, a
 * channel code is also displayed through showGroupQRCode.
 */
package com.app.velvilix.ui.qrcode.qrcodegroup

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel2
import app.api.ErrorMessages
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import transactions.QRCodeResponse
import te.GroupQRCodeNavigator
import tm.ChannelQRCodeGetUseCase
import tm.GroupQRCodeGetUseCase
import app.api.ApiError
import app.api.ApiCallback
import kotlinx.coroutines.launch

class GroupQRCodeViewModel(
    private val groupQRCodeGetUseCase: GroupQRCodeGetUseCase,
    private val channelQRCodeGetUseCase: ChannelQRCodeGetUseCase,
) : BaseViewModel2<GroupQRCodeNavigator>() {

    fun requestGroupQRCode(groupId: String?) {
        navigator?.setProgressVisibility(View.VISIBLE)
        groupQRCodeGetUseCase.execute(
            QRCodeSubscriber(),
            GroupQRCodeGetUseCase.Params(groupId),
            scope = this.viewModelScope,
            bgDispatcher = ioDispatcher
        )
    }

    fun requestChannelQRCode(channelId: String?) {
        navigator?.setProgressVisibility(View.VISIBLE)
        channelQRCodeGetUseCase.execute(
            QRCodeSubscriber(),
            ChannelQRCodeGetUseCase.Params(channelId),
            scope = this.viewModelScope,
            bgDispatcher = ioDispatcher
        )
    }


    /**
     * Deletes any existing file with the same name, then writes the bitmap at JPEG quality 60. On
     * FileNotFoundException or IOException the stack trace is printed and the same File is still
     * returned, so the return value does not show whether the write succeeded.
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

    inner class QRCodeSubscriber : ApiCallback<QRCodeResponse>() {
        override fun onApiSuccess(o: Any?) {
            val response = o as QRCodeResponse
            navigator?.setProgressVisibility(View.GONE)
            // A non-success result only hides the progress indicator, and nothing else reaches the
            // navigator.
            if (response.result().isSuccess()) {
                navigator?.showGroupQRCode(response.result().url())

            }
        }

        override fun onApiError(error: ApiError?) {
            navigator?.setProgressVisibility(View.GONE)
            // The error message is posted on the main dispatcher, while the progress call above
            // runs synchronously on whichever thread delivered the callback.
            viewModelScope.launch(mainDispatcher) {
                navigator?.showMessage(
                    com.`is`.core.app.R.string.velvilix_error,
                    message = ErrorMessages.getErrorMessage(error)
                )
            }
        }
    }
}
