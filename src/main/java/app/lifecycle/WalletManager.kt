/*
 * Drives wallet setup from a host activity. setDeepLinkUrl either authenticates with a stored auth
 * code or fetches and decrypts client credentials, stores them encrypted, and then calls
 * enableWallet. enableWallet either requests an auth code or, when consent is missing, opens a
 * consent screen. Each network or SDK call sets walletState to true while it runs and back to
 * false in its callback, so observers can show progress. The calls themselves are made only inside
 * hostActivity?.let, so bindHostActivity must come first. The activity lifecycle registers the
 * consent launcher on create, shows any deferred error on resume, and drops the activity on
 * destroy.
 */
package app.lifecycle

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AuthResultCode
import app.log.Logger2 as Logger
import app.call.SecureSettings as UserPreferences
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogManager
import app.call.bridge.ErrorMessageResolver
import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiErrorType
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.wallet.model.EnableWalletResponse
import app.wallet.model.WalletConfigResponse
import app.wallet.model.WalletConfigResult
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.usecase.EnableWalletUseCases
import payment.usecase.WalletConfigUseCases

class WalletManager(
    private val enableWalletUseCases: EnableWalletUseCases,
    private val walletConfigUseCases: WalletConfigUseCases,
    private val aesGcmEncryption: AESGCMEncryption,
    private val preferenceManager: UserPreferences
) : WalletController, DefaultLifecycleObserver {

    /**
     * Read only by authenticateUser, which passes it to loadApp. It is replaced on each
     * setDeepLinkUrl call while the feature is enabled.
     */
    private var deepLinkUrl: String = String.ignoreStringCompanion()
    /**
     * True while a config, enable or authentication call is in flight; exposed through
     * getWalletState.
     */
    private val walletState = MutableStateFlow(false)
    /**
     * Set by bindHostActivity and cleared in onDestroy. It supplies the coroutine scope, strings
     * and dialogs for every step.
     */
    var hostActivity: BaseActivity<*>? = null
    /**
     * Registered in onCreate only when consent is missing. enableWallet launches it, and a
     * RESULT_OK comes back through WalletResultCallback to call enableWallet again.
     */
    var consentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Message deferred from the SDK_NOT_INITIALIZED outcome. onResume shows it if consent is
     * present by then and clears it either way.
     */
    var pendingError: String? = null

    /**
     * When the feature check fails, this only shows the not-available dialog. Otherwise it stores
     * the deep link and picks a path from the SDK-initialized flag.
     */
    override fun setDeepLinkUrl(deepLinkUrl: String) {
        if (preferenceManager.isGalteRoEnabled()) {
            this.deepLinkUrl = deepLinkUrl
            // Once the SDK has been initialized, the stored auth code is reused, and the config
            // and enable calls are skipped.
            if (preferenceManager.getBooleanOr("velvilix_pay_sdk_initialized", false)) {
                val code = preferenceManager.readEncrypted("velvilix_pay_auth_code", true)
                authenticateUser(code)
            } else {
                Logger.debug(
                    simpleTagName,
                    "Nova-Wallet-Config::  getWalletConfig true hostActivity $hostActivity"
                )
                setLoading(true)
                hostActivity?.let { activity ->
                    walletConfigUseCases.execute(
                        scope = activity.lifecycleScope,
                        callback = object : ApiCallback<WalletConfigResponse>() {
                            override fun onApiError(e: ApiError) {
                                setLoading(false)
                                val message = e.message.orEmpty().ifEmpty {
                                    when (e.type) {
                                        ApiErrorType.RESPONSE_ERROR -> e.message
                                        else -> ErrorMessageResolver.getErrorMessage(e)

                                    }
                                }
                                setError(message)
                            }

                            override fun onApiSuccess(response: WalletConfigResponse) {
                                Logger.debug(
                                    this.simpleTagName,
                                    "Nova-Wallet-Config::  getWalletConfig false "
                                )
                                setLoading(false)
                                // A missing result falls back to an empty payload. If the parse
                                // yields null, no credentials are stored, but enableWallet still
                                // runs.
                                val data: String = response.result ?: ""
                                val result: WalletConfigResult? = Gson().fromJson(
                                    aesGcmEncryption.decryptForRegistration(data),
                                    WalletConfigResult::class.java
                                )
                                result?.let {
                                    // The memory cache makes the credentials visible at once, so
                                    // authenticateUser reads them back later.
                                    preferenceManager.putEncryptedString(
                                        "velvilix_pay_client",
                                        it.walletClientId,
                                        storeMemoryCache = true
                                    )
                                    preferenceManager.putEncryptedString(
                                        "velvilix_pay_client_st",
                                        it.walletPrivateKey,
                                        storeMemoryCache = true
                                    )
                                }
                                enableWallet()
                            }


                        }
                    )
                }
            }
        } else {
            // With the feature off, no state or flag changes; the dialog needs a bound activity to
            // appear.
            hostActivity?.let {
                ChatUtils.showNotAvailableDialog(it)
            }

        }

    }

    override fun getWalletState() = walletState

    /**
     * Adding the manager as an observer is what drives onCreate, onResume and onDestroy below.
     * AndroidX only allows registerForActivityResult before the activity is STARTED, so binding
     * must happen early for onCreate to register the launcher.
     */
    override fun bindHostActivity(activity: BaseActivity<*>) {
        hostActivity = activity
        hostActivity?.lifecycle?.addObserver(this)
        Logger.error(simpleTagName, "Nova-Wallet-Config::  bindDelegateToLifeCycle hostActivity $hostActivity")
    }

    /**
     * Passes the auth code, the stored client credentials and the deep link to the session
     * dependencies' loadApp. It then maps the returned status code to stored-data changes and
     * messages.
     */
    private fun authenticateUser(code: String?) {
        Logger.debug(simpleTagName, "Nova-Wallet-Config::  authenticateUser true ")
        setLoading(true)
        // The flag is set before the result is known. The failure branches that call
        // clearGalteRoData reset it, but AUTHENTICATION_FAILED does not.
        preferenceManager.putBoolean("velvilix_pay_sdk_initialized", true)
        hostActivity?.let { activity ->
            val deps = VelvilixApp.getInstance().sessionDependencies!!
            // Missing credentials are passed on as empty strings rather than stopping the call.
            val clientId = preferenceManager.readEncrypted("velvilix_pay_client", true) ?: ""
            val clientSecret = preferenceManager.readEncrypted("velvilix_pay_client_st", true) ?: ""
            val deepLink = deepLinkUrl

            deps.loadApp(activity, code, clientId, clientSecret, deepLink, onComplete = { statusCode, msg ->
                Logger.debug(simpleTagName, "Nova-Wallet-Config::  authenticateUser false ")
                setLoading(false)
                when (statusCode) {
                    // Success needs nothing beyond the loading reset above.
                    AuthResultCode.AUTHENTICATION_SUCCESS -> {}

                    AuthResultCode.SDK_NOT_INITIALIZED -> {
                        // Shown later from onResume once consent is given
                        preferenceManager.clearGalteRoData()
                        pendingError = activity.getString(R.string.wallet_error_message)
                    }

                    // Device refusal and linking failure both clear the stored wallet data and
                    // show a message at once; only the message text differs.
                    AuthResultCode.DEVICE_NOT_ALLOWED -> {
                        preferenceManager.clearGalteRoData()
                        showMessage(R.string.sdk_unavailable_title, activity.getString(R.string.wallet_error_message))
                    }

                    AuthResultCode.SDK_LINKING_FAILED -> {
                        preferenceManager.clearGalteRoData()
                        showMessage(R.string.sdk_unavailable_title, activity.getString(R.string.wallet_session_expired))
                    }

                    AuthResultCode.AUTHENTICATION_FAILED -> {
                        showMessage(R.string.sdk_unavailable_title, msg ?: "")
                    }
                }
            })
        }
    }

    /**
     * With consent, this asks the server for an authorization code and, if one arrives, stores it
     * and authenticates. Without consent, it opens the consent screen instead, and
     * WalletResultCallback re-enters here on RESULT_OK.
     */
    fun enableWallet() {
        if (preferenceManager.isGalteRoConsent()) {
            setLoading(true)
            Logger.debug(simpleTagName, "Nova-Wallet-Config::  enableWallet true ")
            hostActivity?.let { activity ->
                enableWalletUseCases.execute(
                    object : ApiCallback<EnableWalletResponse>() {
                        override fun onApiError(e: ApiError) {
                            setLoading(false)
                            setError(e.message)
                        }

                        override fun onApiSuccess(response: EnableWalletResponse) {
                            setLoading(false)
                            Logger.debug(
                                this.simpleTagName,
                                "Nova-Wallet-Config::  enableWallet false "
                            )

                            // A successful status with an empty code is still treated as an error
                            // and shows the server message.
                            if (response.status) {
                                val authCode = response.result?.authorizationCode ?: ""
                                if (authCode.isNotEmpty()) {
                                    // Stored so that a later setDeepLinkUrl, once the initialized
                                    // flag is set, can authenticate without calling the server
                                    // again.
                                    preferenceManager.putEncryptedString(
                                        "velvilix_pay_auth_code",
                                        authCode,
                                        storeMemoryCache = true
                                    )
                                    authenticateUser(authCode)
                                } else {
                                    setError(response.message)
                                }
                            } else {
                                setError(response.message)

                            }
                        }

                    },
                    null,
                    activity.lifecycleScope
                )
            }
        } else {
            Logger.debug(simpleTagName, "Nova-Wallet-Config::  launchConsentScreen $walletState")
            // The consent screen is a generic activity, told through this extra which navigation
            // graph to host.
            val intent = Intent(hostActivity, IndependentActivity::class.java).apply {
                putExtra("default_nav_host_key", R.id.wallet_navigation_graph)
            }
            // Nothing happens here if onCreate did not register the launcher.
            consentLauncher?.launch(intent)
        }
    }

    /**
     * Only writes walletState. Each caller sets true before a call and false in that call's
     * callback.
     */
    private fun setLoading(isLoading: Boolean) {
        walletState.value = isLoading
    }

    /**
     * Every error shares the unavailable title.
     */
    private fun setError(message: String?) {
        showMessage(R.string.sdk_unavailable_title, message)
    }

    /**
     * Posts the dialog on the main dispatcher in the activity's lifecycle scope, so it is dropped
     * if the activity is destroyed first. A title of 0 uses the ignoreStringCompanion value
     * instead of a resource, and a null message is shown as empty.
     */
    fun showMessage(title: Int = R.string.sdk_unavailable_title, message: String?) {
        hostActivity?.let { activity ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val titleText = if (title == 0) String.ignoreStringCompanion() else activity.getString(title)
                DialogManager().showAlert(
                    context = activity,
                    title = titleText,
                    message = message.orEmpty()
                )
            }
        }
    }

    /**
     * Registration is skipped when consent already exists; enableWallet then takes the server
     * branch and never needs the launcher.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (!preferenceManager.isGalteRoConsent()) {
            consentLauncher = hostActivity?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                WalletResultCallback(this)
            )
        }
    }

    /**
     * Releases the activity and the launcher so a destroyed activity is not kept. Any later step
     * needs a new bindHostActivity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hostActivity?.lifecycle?.removeObserver(this)
        pendingError = null
        hostActivity = null
        consentLauncher?.unregister()
        Logger.debug(simpleTagName, "Nova-Wallet-Config::  onDestroy  hostActivity $hostActivity")
    }

    /**
     * The deferred error is shown only if consent is now present and is discarded otherwise.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (preferenceManager.isGalteRoConsent()) {
            pendingError?.let {
                showMessage(R.string.sdk_unavailable_title, it)
            }
        }
        pendingError = null
    }

}
