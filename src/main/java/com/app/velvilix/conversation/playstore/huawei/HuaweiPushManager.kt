/*
 * Handles Huawei Mobile Services push tokens: it checks whether HMS is present, looks up a token,
 * and deletes a token in the background. getToken prefers the token cached in SecureSettings under
 * huawei_push_token. Only when that is blank does it ask HMS, using the app id from the AGConnect
 * options. Results travel as a Pair of token and error text.
 */
package com.app.velvilix.conversation.playstore.huawei

import app.log.Logger2
import app.call.SecureSettings
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.agconnect.AGConnectOptionsBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HuaweiPushManager @Inject constructor(
    var preferenceManager: SecureSettings
) {


    /**
     * A missing client/app_id entry becomes an empty string, which is then passed unchanged as the
     * app id to both getToken and deleteToken.
     */
    private fun getClientAppId(): String {
        return AGConnectOptionsBuilder().build(VelvilixApp.instance()).getString("client/app_id") ?: ""
    }

    /**
     * Requests a Huawei Push token from the Huawei Mobile Services.
     *
     * @return the token with an empty error message, or an empty token with the error message if no token could be obtained.
     */
    private fun getTokenFromHuaweiCoreService(): Pair<String, String> {
        var error: String
        var token: String
        try {
            token =
                HmsInstanceId.getInstance(VelvilixApp.instance()).getToken(getClientAppId(), "HCM")
            Logger2.log(this.simpleTagName(), "Huawei token received")
            error = String.ignoreStringCompanion()
        } catch (e: ApiException) {
            token = String.ignoreStringCompanion()
            error = "Error retrieving Huawei token ${e.localizedMessage}"
        }
        return Pair(token, error)
    }

    /**
     * Runs on a new plain thread, so the caller returns at once and never learns the outcome;
     * failures are only logged. The cached huawei_push_token in preferenceManager is left as it
     * is.
     */
    fun deleteToken() {
        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    HmsInstanceId.getInstance(VelvilixApp.instance())
                        .deleteToken(getClientAppId(), "HCM")
                    Logger2.info(this.simpleTagName(), "deleteToken success.")
                } catch (e: ApiException) {
                    Logger2.log(
                        this.simpleTagName(),
                        "Error deleting Huawei token ${e.localizedMessage}"
                    )
                }
            }
        }
        thread.start()
    }

    /**
     * A non-blank cached token wins and is read a second time for the result. Otherwise the
     * blocking HMS request runs on Dispatchers.IO, and the token it returns is not written back to
     * preferenceManager here.
     */
    suspend fun getToken(): Pair<String, String> {
        val tokenAlreadySaved = preferenceManager.readEncrypted("huawei_push_token", true)
        return if (!tokenAlreadySaved.isBlank())
            Pair(preferenceManager.readEncrypted("huawei_push_token", true), String.ignoreStringCompanion())
        else
            withContext(Dispatchers.IO) { getTokenFromHuaweiCoreService() }
    }

    /**
     * @return true if the users phone supports Huawei push notifications, false otherwise.
     */
    fun huaweiMobileServicesAvailable(): Boolean =
        HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(VelvilixApp.instance()) == ConnectionResult.SUCCESS
}
