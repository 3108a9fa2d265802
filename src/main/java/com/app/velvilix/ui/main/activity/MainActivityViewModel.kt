/*
 * Restores the selected tab from saved state, compares a stored version number with a fixed
 * threshold, and turns a deep link carrying a host and token into a QR code scan request.
 * handleDeepLink shows progress on the navigator and runs qrCodeScanUseCase on ioDispatcher within
 * viewModelScope. ScanResultCallback hides progress on either outcome and, on usable data,
 * launches ScanResultBlock with a Jid built from the host. The companion logInfo sends an INFO log
 * entry with the device id through loggingUseCase. The @Inject fields must be set before
 * isNewFeatureAvailable, logInfo or FcmTokenSyncCallback use them.
 */
package com.app.velvilix.ui.main.activity

import android.net.Uri
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import bo.DeviceInfoUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import app.api.ErrorMessages
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.playstore.PushHelper
import app.util4.simpleTagName
import fd.MainNavigator
import fd.ScanResultBlock
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils
import pm.ScanRequest
import pm.ScanResponse
import pm.StringPairResponse
import rl.AppInfo
import rl.DeviceInfo
import rl.LogEntry
import rl.LogResponse
import rm.QrCodeScanUseCase
import sl.LoggingUseCase
import yl.FcmTokenSyncResponse
import app.api.ApiError
import zl.FcmTokenUseCase
import app.api.ApiCallback

class MainActivityViewModel(
    val fcmTokenUseCase: FcmTokenUseCase,
    val qrCodeScanUseCase: QrCodeScanUseCase,
    val loggingUseCase: LoggingUseCase,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel2<MainNavigator>() {


    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var pushHelper: PushHelper

    @Inject
    lateinit var deviceInfoUtilClass: DeviceInfoUtil

    var contact: Contact? = null

    var pendingLink: String = ""

    val selectedTabKey: String = SELECTED_TAB_KEY

    var selectedTab = 0

    /**
     * Only a value stored under SELECTED_TAB_KEY overrides the default of 0; a missing key keeps
     * the first tab selected.
     */
    init {
        savedStateHandle.get<Int>(SELECTED_TAB_KEY)?.let {
            selectedTab = it
        }
    }

    /**
     * Reads last_version with default 0 and returns true when it is 0 or below 20015323; for
     * example 20015000 gives true and 20015323 gives false.
     */
    suspend fun isNewFeatureAvailable(): Boolean {
        val version = viewModelScope.async {
            preferenceManager.getInt(0, "last_version")
        }
        // 0 means no version has been stored yet
        if (version.await() == 0) {
            return true
        }
        // Awaiting the same Deferred again returns the value already computed, without a second
        // preference read.
        return version.await() < 20015323
    }

    // The link carries the host in query parameter "a" and the token in "b"
    fun handleDeepLink(url: String) {
        val uri: Uri = Uri.parse(url)
        val host: String? = uri.getQueryParameter("a")
        val token: String? = uri.getQueryParameter("b");
        // If either parameter is missing nothing happens: no progress is shown, so there is
        // nothing to hide later.
        if (host != null && token != null) {
            navigator?.setProgressVisibility(View.VISIBLE);
            // The callback keeps the host because a successful scan builds its Jid from it.
            val listener = ScanResultCallback(host)
            val params = QrCodeScanUseCase.Params(ScanRequest(host, token))
            qrCodeScanUseCase.execute(listener, params, viewModelScope, ioDispatcher)
        }
    }

    /**
     * Handles the scan result for one host; both outcomes hide the progress shown by
     * handleDeepLink.
     */
    inner class ScanResultCallback(val host: String?) : ApiCallback<ScanResponse>() {


        override fun onApiSuccess(response: ScanResponse) {
            navigator?.setProgressVisibility(View.GONE);
            val data: StringPairResponse = response.getData()
            // Data that is invalid or lacks first or second is dropped with no message after
            // progress is hidden.
            if (data.isValid) {
                if (data.first != null && data.second != null) {
                    // A null host becomes an empty string before StringUtils.addDomain, so parsing
                    // always receives a string.
                    val resolver = JidUtils.parse(StringUtils.addDomain(host ?: ""))
                    // result starts empty and is handed to ScanResultBlock together with this view
                    // model, the resolver and the data, as the coroutine body.
                    val result = Ref.ObjectRef<String>()
                    viewModelScope.launch(
                        block = ScanResultBlock(
                            this@MainActivityViewModel, result,
                            resolver, data, null
                        )
                    )
                }
            }

        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE);
            // Passes the velvilix_error resource along with the text ErrorMessages derives from
            // the error.
            navigator?.showToast(
                R.string.velvilix_error,
                message = ErrorMessages.getErrorMessage(error)
            )
        }
    }


    companion object {

        const val SELECTED_TAB_KEY = "selectedTab"

        /**
         * Builds an INFO LogEntry whose DeviceInfo carries the device id and whose AppInfo carries
         * serverUrl, then runs loggingUseCase on the model's scope and IO dispatcher.
         */
        fun logInfo(model: MainActivityViewModel, tag: String, serverUrl: String) {
            val imei = model.deviceInfoUtilClass.deviceId()
            val params = LoggingUseCase.Params(
                LogEntry(
                    tag,
                    "INFO",
                    DeviceInfo(null, imei), AppInfo(serverUrl)
                )
            )
            model.loggingUseCase.execute(
                com.app.velvilix.ui.main.activity.LogResponseCallback(),
                params,
                model.viewModelScope,
                model.ioDispatcher
            )
        }


    }


    /**
     * Sets new_fcm_token_sync_status to true only when the response status is true; a false status
     * or an error leaves the flag unchanged.
     */
    inner class FcmTokenSyncCallback(val brandConstants: String, val fcmToken: String?) :
        ApiCallback<FcmTokenSyncResponse>() {

        override fun onApiSuccess(response: FcmTokenSyncResponse) {
            if (response.status) {
                preferenceManager.putBoolean("new_fcm_token_sync_status", true)
            }
        }

        override fun onApiError(error: ApiError) {
        }

    }

    /**
     * Logs either outcome of a log upload under this class's simple tag name.
     */
    inner class LogResponseCallback : ApiCallback<LogResponse>() {
        override fun onApiError(error: ApiError) {
            Logger.log(simpleTagName(), "onError , " + ErrorMessages.getErrorMessage(error))
        }

        override fun onApiSuccess(response: LogResponse) {
            Logger.log(simpleTagName(), "onResponseSuccess " + response.toString())
        }


    }
}
