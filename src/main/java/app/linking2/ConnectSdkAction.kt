/*
 * Starts the clear-invite use case asynchronously as an SDK call with no params. The success
 * callback, failure handler, preferences and encryption client are wired into a
 * NonceFetchCallback, which receives the result.
 */
package app.linking2

import callback.SuccessCallback
import com.core.util.SdkPreferenceManager
import kyc.invite.ClearInviteUseCase
import app.crypto2.AesGcmEncryption

internal class ConnectSdkAction(
    private val useCase: ClearInviteUseCase,
    private val onSuccess: SuccessCallback,
    private val onFailure: WebViewHandler,
    private val preferences: SdkPreferenceManager,
    private val httpClient: AesGcmEncryption,
) {

    suspend operator fun invoke() {
        val appInfoCallback = DeviceLinkFlow.NonceFetchCallback(onSuccess, onFailure, preferences, httpClient)
        useCase.executeAsync(appInfoCallback, null, httpClient, sdkCall = true)
    }
}
