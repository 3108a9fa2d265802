/*
 * Sends a linked-device logout request and routes the reply to the navigator. sendLinkRequest
 * shows progress, builds the request, and runs the use case in viewModelScope on ioDispatcher.
 * LinkRequestCallback then turns the response into at most one navigator call.
 */
package app.obratro

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.conference.BaseResponse
import app.api.ApiCallback
import app.device.model.LinkDeviceLogoutRequest
import app.linkdevice.LinkDeviceLogoutUseCase
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.XmppPacketRequestManager

class ObraTroPresenter constructor(
    private val requestExecutor: LinkDeviceLogoutUseCase,
    val packetRequestManager: XmppPacketRequestManager
) : BaseViewModel<ObraTroNavigator>() {

    /**
     * Holds the device and mode of one request. A true status in mode "only" reports that device
     * through showDeviceAdded, and any other mode gets showSuccess.
     */
    private inner class LinkRequestCallback(private val device: ObraTroBrowser?, private val mode:String) : ApiCallback<BaseResponse>() {
        override fun onApiSuccess(response: BaseResponse) {
            if (response.status) {

                if (mode.contentEquals("only")) {
                    navigator?.showDeviceAdded(device)
                } else {
                    navigator?.showSuccess()
                }
            } else {
                // A false status ends in showError, as any API error below does.
                navigator?.let {
                    response.message
                    it.showError()
                }
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.let {
                error.message
                it.showError()
            }
        }
    }

    fun sendLinkRequest(account: Account, mDevice: ObraTroBrowser?, mode:String) {
        val isOnly = "only".contentEquals(mode)
        val ownDeviceId = account.getAxolotlService(
            XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager
        )?.ownDeviceId.toString()
        navigator?.setProgressVisibility(View.VISIBLE)
        val callback = LinkRequestCallback(mDevice, mode)
        // For mode "only" (an exact, case-sensitive match), both ids and the target resource come
        // from the chosen device, and each is an empty string when the device or that field is
        // null. Otherwise all three use this account's own device id and resource.
        val toId = if (isOnly) mDevice?.webDeviceId?:"" else ownDeviceId
        val fromId = if (isOnly) mDevice?.deviceId?:"" else ownDeviceId
        val toDevice = if (isOnly) mDevice?.resource?:"" else account.resource

        val request = LinkDeviceLogoutRequest(mode, toId.toString(), fromId.toString(), account.resource, toDevice)
        val params = LinkDeviceLogoutUseCase.Params(request)
        requestExecutor.execute(callback, params, viewModelScope, ioDispatcher)
    }
}
