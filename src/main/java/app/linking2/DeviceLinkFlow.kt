/*
 * Drives device linking for the wallet SDK. LinkResponseCallback decrypts the linking reply,
 * stores tokens and onboarding flags, and then chains fetchAppInfo. That call's AppInfoCallback
 * decrypts the app configuration and writes limits, flags, URLs and user state into preferences
 * before its success callback runs. The host app hears outcomes only through resultCallback as
 * AuthResultCode values, and linking failures reset the session first. launchAppScreen then
 * chooses the next screen entirely from the preferences these callbacks write, and attaches a
 * destination taken from the deep link.
 */
package app.linking2

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity
import com.galtero.sdk.ui.authentication.VerifyPinActivity
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import com.core.util.SdkPreferenceManager
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.Tracer
import androidx.work.WalletApiCallback
import app.bootstrap.AppContext
import app.bootstrap.AuthResultCode
import app.config2.AppConfigResponse
import app.auth2.VerifyOtpResponse
import app.crypto2.AesGcmEncryption
import org.greenrobot.eventbus.EventBus
import app.network.format as createGson
import app.network.config.EnvironmentConfigFactory
import app.network.ApiException
import app.network.SessionErrorCode
import app.notification.NotificationEvent
import app.session2.SessionExpiryHandler
import app.call.DeviceInfo
import app.log.Logger2 as Logger3
import kyc.invite.ClearInviteUseCase
import app.util4.simpleTagName as tagOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import requests.handlers.ApiRequestHandler

class DeviceLinkFlow(
    private val apiService: ClearInviteUseCase,
    val cipherHelper: ApiRequestHandler,
    val linkingSession: SessionExpiryHandler,
    val preferenceManager: SdkPreferenceManager,
    val httpClient: AesGcmEncryption,
    private val statusMapper: AppContext,
    deviceInfo: DeviceInfo,
    // Its type is not in the tree (the code names a composable function); the flow never reads it.
    screenContent: Any?,
    val eventRecorder: EnvironmentConfigFactory
) : SessionExpiryHandler.SessionListener {

    /**
     * Must be assigned before launchAppScreen runs, because that method builds every Intent and
     * calls startActivity with this context. Reading a lateinit property before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    // Callbacks
    var resultCallback: ((AuthResultCode, String?) -> Unit)? = null
    private var onComplete: () -> Unit = {}
    private var isLinkingInProgress = false

    /**
     * SessionExpiryHandler's notice that the wallet session expired: the host app hears it as a failed
     * authentication with the server's message (it has to authenticate again).
     */
    fun notifySessionExpired(errorMessage: String) {
        resultCallback?.invoke(AuthResultCode.AUTHENTICATION_FAILED, errorMessage)
    }

    // Fetch app info and configuration
    fun fetchAppInfo(
        successCallBack: (AppConfigResponse) -> Unit,
        failureCallBack: (String) -> Unit
    ) {
        // A fresh scope is created on each call and no reference to it is kept, so nothing here
        // can cancel the request once it is launched.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            // onSuccess is passed through unchanged, so the success callback runs on whatever
            // thread AppInfoCallback.b runs on. Failures are relaunched on Dispatchers.Main, so
            // failureCallBack can touch the UI.
            loadAppInfo(
                apiService,
                { response -> successCallBack(response) },
                { message -> CoroutineScope(Dispatchers.Main).launch { failureCallBack(message) } },
                preferenceManager,
                httpClient
            )
        }
    }

    /**
     * Starts the SDK again by fetching the app info and configuration, in the form the wallet
     * screens call it; see fetchAppInfo.
     */
    fun start(
        successCallBack: (AppConfigResponse) -> Unit,
        failureCallBack: (String) -> Unit
    ) = fetchAppInfo(successCallBack, failureCallBack)

    private fun loadAppInfo(
        apiService: ClearInviteUseCase,
        onSuccess: (AppConfigResponse) -> Unit,
        onFailure: (String) -> Unit,
        preferences: SdkPreferenceManager,
        httpClient: AesGcmEncryption
    ) {
        // The request is launched in a further IO coroutine, and the AppInfoCallback built here
        // decrypts the reply with the same httpClient that is handed to the request.
        CoroutineScope(Dispatchers.IO).launch {
            apiService(AppInfoCallback(onSuccess, onFailure, preferences, httpClient), null, httpClient)
        }
    }

    companion object {

        // Opens the screen that matches the stored onboarding state and passes the deep link on to it
        @JvmStatic
        fun launchAppScreen(deviceLinkFlow: DeviceLinkFlow, url: String = "") {
            with(deviceLinkFlow) {

                // Branches are tried in order and the first true one wins, so an empty nickname
                // leads to EnterNickNameActivity even on an untrusted device. Worked case:
                // nickname set, device trusted, is_kyc_required true, is_kyc_skipped true, PIN not
                // verified. The KYC branch fails on the skip flag, the PIN-setup branch fails
                // because KYC is required, and HomeActivity opens.
                val intent =
                    when {
                        preferenceManager.getUserNickName().isEmpty() ->
                            Intent(context, EnterNickNameActivity::class.java)

                        // trusted_device_status is written by LinkResponseCallback.b. A reply
                        // whose code equals DEVICE_NOT_TRUSTED stores false and lands here.
                        !preferenceManager.getBooleanPref("trusted_device_status") ->
                            Intent(context, AuthorizeNewDeviceActivity::class.java)

                        // A pending deletion or a skipped KYC bypasses this screen and falls
                        // through to the PIN checks below. The KYC screen gets
                        // extra_is_from_register set to true.
                        !preferenceManager.getBooleanPref("deletion_in_progress") &&
                                preferenceManager.isKycRequired() &&
                                !preferenceManager.getBooleanPrefOrDefault("is_kyc_skipped", false) ->
                            Intent(context, KycActivity::class.java)
                                .apply { putExtra("extra_is_from_register", true) }

                        // Reached only when a nickname is set and the device is trusted. PIN setup
                        // opens with extra_is_from_face_verification set to false.
                        !preferenceManager.isPinVerified() && !preferenceManager.isKycRequired() ->
                            Intent(context, SetupPaymentPasswordActivity::class.java)
                                .apply { putExtra("extra_is_from_face_verification", false) }

                        preferenceManager.isKycRequired() && !preferenceManager.isPinVerified() ->
                            Intent(context, HomeActivity::class.java)

                        // Both inner branches open VerifyPinActivity, except when the task check
                        // fails. In that case a NotificationEvent is posted and the method returns
                        // before any activity starts.
                        preferenceManager.isPinVerified() ->
                            if ("".isNotEmpty() && !preferenceManager.getBooleanPref("pin_session_expired")) {
                                // Only a task holding a single activity goes on to the PIN screen; otherwise the event is posted
                                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                // A null task list, an empty list or a null taskInfo also yields
                                // null here and takes the posting path.
                                val singleTaskInfo = activityManager.appTasks?.firstOrNull()?.taskInfo
                                    ?.takeIf { it.numActivities == 1 && it.topActivity == it.baseActivity }
                                if (singleTaskInfo == null) {
                                    EventBus.getDefault().post(
                                        NotificationEvent().apply {
                                            notificationType = ""
                                            id = ""
                                            product = ""
                                        }
                                    )
                                    // This returns from launchAppScreen itself, so no deep-link
                                    // extras are attached and no activity starts.
                                    return
                                }
                                Intent(context, VerifyPinActivity::class.java)
                            } else {
                                Intent(context, VerifyPinActivity::class.java)
                            }

                        else ->
                            Intent(context, VerifyPinActivity::class.java)
                    }

                // Emptiness is judged on the trimmed text, but the untrimmed url is what gets
                // parsed and searched below.
                url.trim().takeIf { it.isNotEmpty() }?.let {
                    val pathSegments = Uri.parse(url).pathSegments
                    // Worked cases: a path /payment/Q1 stores Q1 as qr_code_id and yields payment.
                    // A path /a/b yields b. A url with no path segments yields an empty string.
                    val linkDestination = when {
                        // Matched anywhere in the string, query included, and checked before any
                        // of the segment tests.
                        url.contains("/bill/home") -> "/bill/home"
                        pathSegments.firstOrNull() == "payment" -> {
                            // With a single segment /payment, last() is payment itself, so that
                            // value is what gets stored as qr_code_id.
                            preferenceManager.setSecureString("qr_code_id", pathSegments.last())
                            pathSegments.first()
                        }
                        pathSegments.lastOrNull() == "remmit" -> {
                            // Save IMT-specific state
                            val uri = Uri.parse(url)
                            val country = uri.getQueryParameter("country").orEmpty()
                            val currency = uri.getQueryParameter("currency").orEmpty()
                            // Both query values must be present. If either is missing, neither is
                            // stored and any earlier pair is kept, yet remmit is still returned as
                            // the destination.
                            if (country.isNotEmpty() && currency.isNotEmpty()) {
                                preferenceManager.setSecureString("prev_remittance_country", country)
                                preferenceManager.setSecureString("prev_remittance_currency", currency)
                            }
                            pathSegments.last()
                        }
                        else -> pathSegments.lastOrNull().orEmpty()
                    }
                    // Only the chosen destination travels in the extra, not the full url.
                    intent.putExtra("extra_velvilix_pay_sdk_deep_link", linkDestination)
                }

                "".trim().takeIf { it.isNotEmpty() }?.let { intent.putExtra("notificationType", it) }
                "".trim().takeIf { it.isNotEmpty() }?.let { intent.putExtra("id", it) }
                "".trim().takeIf { it.isNotEmpty() }?.let { intent.putExtra("product", it) }

                // NEW_TASK is required when context is not an Activity. CLEAR_TOP with SINGLE_TOP
                // makes an existing instance of the target on the stack receive the intent through
                // onNewIntent, with the activities above it finished, instead of a new copy being
                // created.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }
        }

    }

    /**
     * Inner so it can reach the flow's linkingSession, preferenceManager and resultCallback.
     * Success writes go to the preferences passed in, while failure resets use the flow's own
     * preferenceManager.
     */
    inner class LinkResponseCallback(
        private val preferences: SdkPreferenceManager,
        private val httpClient: AesGcmEncryption
    ) : WalletApiCallback() {
        /**
         * Failure path for an ApiException. The session listener is cleared and resetSession is
         * called before the code is mapped, so the host gets the result after the session is
         * reset. Only VIP_DEVICE_NOT_TRUSTED becomes DEVICE_NOT_ALLOWED; INVALID_AUTH_CODE and
         * every other code report SDK_LINKING_FAILED with the server's message.
         */
        override suspend fun a(podError: ApiException) {
            linkingSession.listener = null
            preferenceManager.resetSession(null)
            when (podError.errorCode) {
                SessionErrorCode.VIP_DEVICE_NOT_TRUSTED.value ->
                    resultCallback?.invoke(AuthResultCode.DEVICE_NOT_ALLOWED,podError.errorMessage)
                SessionErrorCode.INVALID_AUTH_CODE.value ->
                    resultCallback?.invoke(AuthResultCode.SDK_LINKING_FAILED,podError.errorMessage)
                else -> resultCallback?.invoke(AuthResultCode.SDK_LINKING_FAILED,podError.errorMessage)
            }
        }

        /**
         * The payload must be a String, or the cast throws ClassCastException. Nothing in this
         * method catches that or a decrypt or parse failure, so this method reports no result in
         * those cases.
         */
        override suspend fun b(pool: Any?) {
            val encryptedData = pool as String
            val decryptedData = httpClient.decrypt(encryptedData)
            val linkingResponse: VerifyOtpResponse = GsonInstrumentation.fromJson(
                createGson(tagOf(encryptedData), decryptedData), decryptedData,
                LinkingStateHolder().type)
            if (linkingResponse.status) {
                // Example: a reply with status true but a code equal to DEVICE_NOT_TRUSTED still
                // counts as success and stores false here. Once a nickname is set, launchAppScreen
                // then opens AuthorizeNewDeviceActivity.
                val isDeviceTrusted = linkingResponse.code != SessionErrorCode.DEVICE_NOT_TRUSTED.value
                preferences.setBooleanPref("trusted_device_status", isDeviceTrusted)
                preferences.setBooleanPref("is_client_app", true)
                with(preferences) {
                    setRefreshToken(linkingResponse.result.refreshToken)
                    setBearerToken(linkingResponse.result.accessToken)
                    setBooleanPref("is_kyc_required", linkingResponse.result.isKycRequired)
                    // Null KYC and user-type strings are stored as empty strings, overwriting any
                    // earlier value.
                    setSecureString("is_kyc_expired", linkingResponse.result.kycStatus ?: "")
                    setSecureString("cp_kyc_message", linkingResponse.result.kycMessage ?: "")
                    setSecureString("cp_user_type", linkingResponse.result.userType ?: "")
                    setPinVerified(linkingResponse.result.isPinConfigured)
                    setUserNickName(linkingResponse.result.nickName)
                    setBooleanPref("user_registration_status", true)
                }
                // The success result is reported only after the app configuration loads; a config
                // failure goes to LinkingErrorForwarder instead.
                fetchAppInfo(
                    ActionDispatcher(this@DeviceLinkFlow, 0),
                    LinkingErrorForwarder(this@DeviceLinkFlow)
                )
            } else {
                // A false status gets the same listener and session reset as an ApiException. It
                // always reports SDK_LINKING_FAILED, with an empty message when the reply has
                // none.
                linkingSession.listener = null
                preferenceManager.resetSession(null)
                resultCallback?.invoke(AuthResultCode.SDK_LINKING_FAILED, linkingResponse.message ?: "")
            }
        }
    }

    // Stores the configuration from the app info response
    class AppInfoCallback(
        private val onSuccess: (AppConfigResponse) -> Unit,
        private val onFailure: (String) -> Unit,
        private val preferences: SdkPreferenceManager,
        private val httpClient: AesGcmEncryption
    ) : WalletApiCallback() {
        /**
         * The server's error message goes to onFailure before it is logged. No preference is
         * touched, so values from the last successful load stay.
         */
        override suspend fun a(appInfoResponse: ApiException) {
            val message = appInfoResponse.errorMessage
            onFailure(message)
            Logger3.log(tagOf(this), appInfoResponse.errorMessage)
        }

        /**
         * Uses the same String cast, decrypt and parse steps as the linking reply, with
         * AppInfoTypeToken supplying the type. Every preference write below happens before
         * onSuccess runs, so the success callback can read them.
         */
        override suspend fun b(pool: Any?) {
            val encryptedData = pool as String
            val decryptedData = httpClient.decrypt(encryptedData)
            val appInfoResponse: AppConfigResponse = GsonInstrumentation.fromJson(
                createGson(tagOf(encryptedData), decryptedData), decryptedData,
                AppInfoTypeToken().type)
            with(preferences) {
                val walletLimits = appInfoResponse.result.walletLimits
                // A missing limit, whether the whole walletLimits or a single min or max, is
                // stored as 0, so no limit from an earlier config survives. For example, a bank
                // entry with max 5000 and no min stores 5000 and 0.
                if (walletLimits != null) {
                    setIntPref(walletLimits.maxLimit ?: 0, "withdraw_max_limit")
                    setIntPref(walletLimits.bank?.max ?: 0, "bank_deposit_max_limit")
                    setIntPref(walletLimits.bank?.min ?: 0, "bank_deposit_min_limit")
                    setIntPref(walletLimits.debit?.max ?: 0, "card_deposit_max_limit")
                    setIntPref(walletLimits.debit?.min ?: 0, "card_deposit_min_limit")
                    setIntPref(walletLimits.p2p?.max ?: 0, "fund_transfer_max_limit")
                    setIntPref(walletLimits.p2p?.min ?: 0, "fund_transfer_min_limit")
                    // IMT (International Money Transfer) limits
                    setIntPref(walletLimits.remittance?.max ?: 0, "imt_max_limit")
                    setIntPref(walletLimits.remittance?.min ?: 0, "imt_min_limit")
                } else {
                    setIntPref(0, "withdraw_max_limit")
                    setIntPref(0, "bank_deposit_max_limit")
                    setIntPref(0, "bank_deposit_min_limit")
                    setIntPref(0, "card_deposit_max_limit")
                    setIntPref(0, "card_deposit_min_limit")
                    setIntPref(0, "fund_transfer_max_limit")
                    setIntPref(0, "fund_transfer_min_limit")
                    setIntPref(0, "imt_max_limit")
                    setIntPref(0, "imt_min_limit")
                }

                // Store feature flags from app config in SharedPreferences
                val featureFlags = appInfoResponse.result.featureFlags
                // Feature flags, static URLs, maintenance window and app release are each stored
                // only when present; when absent, the previously saved JSON stays. These first two
                // go through the plain SharedPreferences editor with apply(), which updates memory
                // at once and writes to disk in the background. The other two go through
                // setSecureString.
                if (featureFlags != null) {
                    val featureFlagsJson = Gson().toJson(featureFlags)
                    preferences.getPreferences().edit().putString("feature_flags_settings", featureFlagsJson).apply()
                }

                // Store static URLs from app config in SharedPreferences
                val staticUrls = appInfoResponse.result.staticUrls
                if (staticUrls != null) {
                    val staticUrlsJson = Gson().toJson(staticUrls)
                    preferences.getPreferences().edit().putString("cp_static_urls_settings", staticUrlsJson).apply()
                }

                // Store settings from app config in SharedPreferences
                val settings = appInfoResponse.result.settings
                if (settings != null) {
                    setSecureString("default_biller_logo", settings.billPaymentDefaultLogo)
                    setSecureString("currency", settings.currency)
                    // With settings present but no threshold, 3 is stored. With settings absent,
                    // none of the threshold, default_biller_logo or currency is written.
                    setIntPref(settings.kycAnomalyMatchLevelThreshold ?: 3, "kyc_anomaly_match_level_threshold")
                }
                // Unlike the values above, these two are written even without settings, falling
                // back to 18 and false.
                setIntPref(appInfoResponse.result.settings?.kycMinimumAge ?: 18, "min_kyc_age")
                setBooleanPref("is_multi_bill_payment_allowed", appInfoResponse.result.settings?.isMultipleBillPaymentEnabled ?: false)

                // Store maintenance window in SharedPreferences
                val maintenanceWindow = appInfoResponse.result.maintenanceWindow
                if (maintenanceWindow != null) {
                    val maintenanceWindowJson = Gson().toJson(maintenanceWindow)
                    setSecureString("maintenance_window_settings", maintenanceWindowJson)
                }

                // Store app release in SharedPreferences
                val appRelease = appInfoResponse.result.appRelease
                if (appRelease != null) {
                    val appReleaseJson = Gson().toJson(appRelease)
                    setSecureString("app_release_settings", appReleaseJson)
                }

                // Store country flags URL
                setSecureString("flag_url", appInfoResponse.result.countryFlagsUrl)

                // Store quick pay amounts as comma-separated string
                val quickPayAmounts = appInfoResponse.result.quickPayAmounts ?: emptyList()
                // Example: amounts [10, 50, 100] become 10,50,100, and a null list stores an empty
                // string.
                preferences.getPreferences().edit().putString("quick_pay_amounts", quickPayAmounts.joinToString(",") { it.toString() }).apply()

                // Store user-related info from app config
                val user = appInfoResponse.result.user
                // When present, these values overwrite what LinkResponseCallback.b stored just
                // before calling fetchAppInfo. After linking, the config's KYC and PIN state is
                // therefore what launchAppScreen reads.
                if (user != null) {
                    setBooleanPref("is_kyc_required", user.isKycRequired)
                    setPinVerified(user.isPinConfigured)
                    setSecureString("is_kyc_expired", user.kycStatus ?: "")
                    setSecureString("cp_kyc_message", user.kycMessage ?: "")
                    setSecureString("user_wallet_type", user.wallet?.name ?: "")
                    setSecureString("cp_user_type", user.userType ?: "")
                }

                // Store checkout URLs
                setSecureString("checkout_success_url", appInfoResponse.result.checkoutUrls?.successUrl ?: "")
                setSecureString("checkout_failure_url", appInfoResponse.result.checkoutUrls?.failureUrl ?: "")
            }
            onSuccess(appInfoResponse)
        }
    }

    // Prints analytics traces to standard output
    object AnalyticsTracer : Tracer {
        /**
         * Writes the trace's string form to standard output after a fixed prefix; this tracer
         * sends nothing elsewhere.
         */
        override fun trace(trace: Trace) {
            println("---Analytics---:$trace")
        }
    }
}
