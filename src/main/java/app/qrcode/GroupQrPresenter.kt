/*
 * ViewModel that fetches a group or channel QR link and saves QR bitmaps to the app cache. Both
 * fetch methods show progress, then run their adapter on ioDispatcher in viewModelScope with the
 * same callback type. That callback hides progress, then either opens the link when the response
 * is valid or shows an error alert on the main dispatcher.
 */
package app.qrcode

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import app.call.bridge.ErrorMessageResolver
import app.channel.ChannelUnsubscribeAdapter as ChannelQrAdapter
import app.channel.GroupJoinAdapter as GroupQrAdapter
import app.qrcode.api.GroupQrCodeResponse
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import app.api.ApiError
import app.api.ApiCallback

class GroupQrPresenter(
    val groupQRCodeGetUseCase: GroupQrAdapter,
    val channelQRCodeGetUseCase: ChannelQrAdapter,
) : BaseViewModel<GroupQrNavigator>() {

    fun fetchGroupQrCode(groupId: String) {
        navigator?.setProgressVisibility(View.VISIBLE)
        val callback = GroupQrApiCallback()
        val params = GroupQrAdapter.Params(groupId)
        groupQRCodeGetUseCase.execute(callback, params, scope = viewModelScope, dispatcher = ioDispatcher)
    }

    fun fetchChannelQrCode(channelId: String) {
        navigator?.setProgressVisibility(View.VISIBLE)
        val callback = GroupQrApiCallback()
        val params = ChannelQrAdapter.Params(channelId)
        channelQRCodeGetUseCase.execute(callback, params, scope = viewModelScope, dispatcher = ioDispatcher)
    }

    inner class GroupQrApiCallback : ApiCallback<GroupQrCodeResponse>() {
        override fun onApiSuccess(data: GroupQrCodeResponse?) {
            navigator?.setProgressVisibility(View.GONE)
            // A null response, a null payload or isValid false only hides progress; no link is
            // opened.
            if (data?.data?.isValid == true) {
                navigator?.openLink(data.data.link)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // Launching on mainDispatcher puts the alert on the UI thread; a message that resolves
            // to null is shown as an empty string.
            viewModelScope.launch(mainDispatcher) {
                navigator?.showAlertWithDefaults(title = R.string.error_title, message = ErrorMessageResolver.getErrorMessage(error).orEmpty())
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 60 to cacheDir/fileName, replacing any existing file.
     * Exceptions are printed and the same File is still returned, so it may be absent or
     * incomplete.
     */
    fun saveBitmapToCache(fileName: String, bitmap:Bitmap):File{
        val cacheDir = VelvilixApp.getInstance().cacheDir
        val file = File(cacheDir, fileName)
        try {
            if (file.exists()) {
                file.delete()
            }
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)

                // The stream is closed by use, even if compress or flush throws.
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return  file
    }

}
