/*
 * Obtains a push token for the device and reports it through a TokenReceived callback, choosing
 * between Huawei push and Firebase Cloud Messaging. getPushRequest picks Huawei for HUAWEI or
 * HONOR brands when Huawei mobile services are present and uses FCM otherwise. On the FCM path,
 * missing Play Services ends in an exception callback. Each provider has a stored flag that, when
 * set, short-circuits to onTokenAlreadySynced, and each stores the token it obtains encrypted in
 * preferences. clearPushInstanceId removes the tokens from both providers.
 */
package com.app.velvilix.conversation.playstore

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.messaging.FirebaseMessaging

import app.call.DeviceInfoUtil
import app.log.Logger2
import app.call.SecureSettings
import app.moengage.AnalyticsEvent
import app.push.fcm.FcmTokenRequest
import app.util4.simpleTagName

import java.util.concurrent.ExecutionException

/**
 * Utility class to provide token
 */
class PushHelper (private val preferenceManager: SecureSettings,
                  private val huaweiPushManager: HuaweiPushManager,
                  var deviceInfoUtilClass: DeviceInfoUtil) {

    /**
     * callback for token request
     */
    interface TokenReceived {
        /**
         * On the FCM path this can be called twice for one request: once for the cached token and
         * again for a new one.
         */
        fun onFcmTokenReceived(fcmTokenRequest: FcmTokenRequest)
        fun onTokenReceiveException(message: String)
        fun onTokenAlreadySynced()
    }

    /**
     * Returns before the Firebase token arrives; the later callbacks run from the task listener.
     */
    private fun getPushRequestForFCM(tokenReceived: TokenReceived) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Play Services must report SUCCESS for the minimum client version; any other result fails
        // the request.
        if (googleApiAvailability.isGooglePlayServicesAvailable(VelvilixApp.instance, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS) {
            if(!preferenceManager.isFlagSet("new_fcm_token_sync_status")) {
                val fcmToken = preferenceManager.readEncrypted("fcm_token", true)

                // The cached token is reported at once so the caller need not wait for Firebase.
                // The fetch below still runs and may report a second time.
                if (fcmToken.isNotBlank()) {
                    tokenReceived.onFcmTokenReceived(FcmTokenRequest(deviceToken = fcmToken, pushServer = null, mask = 4))
                }

                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    if (!it.isSuccessful) {
                        tokenReceived.onTokenReceiveException("Exception in token retrieve ${it.exception?.localizedMessage ?: ""}")
                    } else {
                        // A null or empty result is treated as a failure, not as a token.
                        if(!it.result.isNullOrEmpty()) {
                            val newToken = it.result
                            // Worked case: with cached "a" and Firebase returning "b", both are
                            // reported, and "b" is stored and logged. If Firebase returns "a"
                            // again, nothing further is reported.
                            if (fcmToken.isEmpty() || !fcmToken.contentEquals(newToken)
                            ){

                            if(!newToken.isNullOrEmpty()) {
                                preferenceManager.putEncryptedString(
                                    "fcm_token",
                                    newToken,
                                    true
                                )
                                // The new token is also sent to analytics as an event property.
                                VelvilixApp.instance
                                    .logEvent(
                                        AnalyticsEvent.PUSH_FCM_TOKEN,
                                        mapOf("push_fcm_token" to newToken)
                                    )
                                // Same request shape as the cached report, with a null pushServer
                                // and mask 4, unlike the Huawei request's brand server and mask 0.
                                tokenReceived.onFcmTokenReceived(FcmTokenRequest(deviceToken = newToken, pushServer = null, mask = 4))
                            }
                            }
                        } else {
                            tokenReceived.onTokenReceiveException("Exception in token retrieve NULL TOKEN RECEIVED")
                        }
                    }
                }
            }
            else{
                tokenReceived.onTokenAlreadySynced()
            }
        } else {
            tokenReceived.onTokenReceiveException("Exception in token retrieve PLAY SERVICES NOT AVAILABLE")
        }
    }

    /**
     * Delete push token
     */
    fun clearPushInstanceId() {
        try {
            // The three caught types are logged, and the Huawei token is still deleted afterward.
            FirebaseMessaging.getInstance().deleteToken()
        } catch(exe: ExecutionException) {
            Logger2.error(this.simpleTagName(), "Error in deleting firebase token")
        } catch (exe: FirebaseInstallationsException) {
            Logger2.error(this.simpleTagName(), "Error in deleting firebase token")
        } catch (exe: IllegalStateException) {
            Logger2.error(this.simpleTagName(), "Error in deleting firebase token")
        }
        huaweiPushManager.deleteToken()
    }

    /**
     * Get push request
     */
    suspend fun getPushRequest(tokenReceived: TokenReceived) {
        // The brand match is exact, case-sensitive string equality.
        if(deviceInfoUtilClass.brand == BrandConstants.HUAWEI.brand || deviceInfoUtilClass.brand == BrandConstants.HONOR.brand) {
            // Fall back to FCM when Huawei mobile services are unavailable
            if (huaweiPushManager.huaweiMobileServicesAvailable()) {
                // Checked before a token is requested, so a set flag skips Huawei token retrieval
                // entirely.
                if(preferenceManager.isFlagSet("new_huawei_push_token_sync_status")){
                    tokenReceived.onTokenAlreadySynced()
                } else {
                    // The pair holds the token first. When the token is empty, the second value is
                    // passed on as the exception message.
                    huaweiPushManager.getToken().also { data ->
                        if (data.first.isNotEmpty()) {
                            preferenceManager.putEncryptedString(
                                "huawei_push_token",
                                data.first,
                                true
                            )
                            // Reported through onFcmTokenReceived like an FCM token, but marked
                            // with the HUAWEI push server and mask 0.
                            tokenReceived.onFcmTokenReceived(
                                FcmTokenRequest(
                                    deviceToken = data.first,
                                    pushServer = BrandConstants.HUAWEI.brand,
                                    mask = 0
                                )
                            )
                        } else {
                            tokenReceived.onTokenReceiveException(data.second)
                        }
                    }
                }
            } else {
                getPushRequestForFCM(tokenReceived)
            }
        }
        else {
            // Any brand other than HUAWEI or HONOR takes the FCM path.
            getPushRequestForFCM(tokenReceived)
        }
    }
}
