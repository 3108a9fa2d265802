/*
 * Handles the app-info response by passing the result to onSuccessCallback and then storing a
 * fetch time under "last_fetch_app_info_time" in the secure settings: the current time normally,
 * or 0 when the release is enabled and marked as a forced update.
 */
package app.di

import app.call.SecureSettings
import app.api.ApiCallback
import app.remote.config.InfoBaseResponse
import app.api.ApiError

class AppInfoFetchCallback : ApiCallback<InfoBaseResponse>() {

    /**
     * Both lateinit properties must be assigned before a success arrives, or the first access
     * throws.
     */
    lateinit var preferences: SecureSettings
    lateinit var onSuccessCallback: (InfoBaseResponse) -> Unit

    override fun onApiSuccess(result: InfoBaseResponse) {
        onSuccessCallback(result)
        preferences.apply{
            // A forced update resets the fetch time so the app info is requested again
            if (result.status && result.result?.appRelease?.isEnabled == true && result.result?.appRelease?.isForceUpdate == true){
                putLong2(0L, "last_fetch_app_info_time")

            }else{
                putLong2(System.currentTimeMillis(), "last_fetch_app_info_time")
            }
        }
    }

    /**
     * Errors are ignored, so the stored fetch time keeps its previous value.
     */
    override fun onApiError(error: ApiError) {
    }
}
