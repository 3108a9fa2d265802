package app.settings.account

import androidx.lifecycle.viewModelScope
import app.log.Logger2
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.conversation.messageitems.MessageItemBuilder
import app.dto.UserLogoutRequest
import app.moengage.AnalyticsEvent
import app.usecase4.NoParamsCallUseCase
import app.usecase4.UserLogoutUseCase
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiErrorType
import app.conference.BaseResponse

class AccountSettingsPresenter(
    val webLogoutUseCase: UserLogoutUseCase,
    val logoutUseCase: NoParamsCallUseCase
) : BaseViewModel<AccountSettingsView>() {

    lateinit var settingsDataFactory: MessageItemBuilder
    lateinit var preferenceManager: SecureSettings

    /**
     * Logs out the user.
     *
     * Logic flow:
     * 1. With web login enabled: submit a logout request carrying the device id and
     *    resource of [account] via [UserLogoutUseCase]
     * 2. Otherwise: submit a plain logout request via [NoParamsCallUseCase]
     * 3. The result is handled by [LogoutCallback]
     */
    fun logout(account: Account) {
        // The web logout path is taken only when "enable_web" is set; a missing value counts as
        // false.
        if(preferenceManager.getBooleanOr("enable_web", false)) {
            val getParams = UserLogoutUseCase.Params(
                UserLogoutRequest(
                    deviceId = account.getAxolotlService(XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager)?.ownDeviceId.toString(),
                    resource = account.resource
                )
            )

            webLogoutUseCase.execute(
                callback = LogoutCallback(),
                params = getParams,
                scope = viewModelScope,
                dispatcher = ioDispatcher
            )
        }
        else {
            logoutUseCase.execute(
                callback = LogoutCallback(),
                params = null,
                scope = viewModelScope,
                dispatcher = ioDispatcher
            )
        }
    }

    /**
     * Callback implementation for handling logout API responses.
     *
     * Success behavior:
     * - Tracks the logout analytics event
     * - Reports the logged out state to the view
     *
     * Error behavior:
     * - Logs error
     * - Reports the failed logout to the view
     * - Shows error dialog
     */
    inner class LogoutCallback : ApiCallback<BaseResponse>()
    {
        override fun onApiError(error: ApiError) {
            Logger2.error(simpleTagName, "Error in logout")
            val message: String
            // The failure is reported before the message is chosen, so the view leaves its
            // logged-out wait even if no alert follows.
            navigator?.setLoggedOut(false)
            message = error.message.orEmpty()
            // A message from the error takes priority; only an empty one falls back, and for
            // RESPONSE_ERROR the fallback is that same empty message.
            var errorMsg = if (message.isEmpty()) {
                when (error.type) {
                    ApiErrorType.RESPONSE_ERROR -> error.message.orEmpty()
                    else -> ErrorMessageResolver.getErrorMessage(error)
                }
            } else {
                message
            }
            // Without an attached view the alert is skipped.
            val alertPresenters = navigator ?: return

            alertPresenters.showAlertWithDefaults(title = R.string.error, message = errorMsg.orEmpty())
        }

        override fun onApiSuccess(response: BaseResponse)
        {
            // A delivered response can still refuse the logout; status false is treated as a
            // failure and shows the server message.
            if(response.status)
            {
                // The analytics event is recorded only for a confirmed logout.
                VelvilixApp.instance.logEvent(AnalyticsEvent.LOGOUT, emptyMap())

                navigator?.setLoggedOut(true)
            }
            else {
                navigator?.setLoggedOut(false)
                val message = response.message
                navigator?.showAlertWithDefaults(title = R.string.error, message = message)
            }
        }
    }
}
