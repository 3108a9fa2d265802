/*
 * Shows a web page named by the host activity's intent in an embedded WebView, with a toolbar
 * title taken from the same intent. initUserInterface configures the WebView and, when asked,
 * passes the stored token and environment to an authenticated client. When that client reports an
 * error, the page is swapped for an error layout. Intents that the chrome client asks to start go
 * through an activity-result launcher, whose results land in FileChooserResultCallback. The
 * hardware back key and the toolbar share one WebViewLoadFunction as their fallback, and it also
 * sees whether the page is the terms or privacy page.
 */
package com.app.velvilix.ui.indepedent.frequently_asked_questions

import android.annotation.SuppressLint
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseFragment
import common.Helper
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentWebViewBinding
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.faq.BackClickListener
import app.faq.BackNavigationListener
import app.faq.FileChooserResultCallback
import app.faq.WebViewDownloadListener
import app.faq.WebViewLoadFunction
import app.call.bridge.AuthenticatedWebViewClient
import app.call.bridge.WebPermissionChromeClient
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.call.SecureSettings
import ui.onSafeClick

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment<FragmentWebViewBinding>(WebViewBindingInflater), AlertPresenter {

    /**
     * Set from the intent's url extra just before loading, and empty until initUserInterface runs.
     */
    var currentUrl = String.empty()
    @Inject
    lateinit var webViewHelper: Helper

    @Inject
    lateinit var preferenceManager: SecureSettings
    /**
     * Registered in a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultCallback(this))

    /**
     * Assigned at the start of initUserInterface; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var chromeClient: WebPermissionChromeClient

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUserInterface(view: View) {

        chromeClient = WebPermissionChromeClient(
            intentCallback = { intentLauncher.launch(it) },
            context = requireContext()
        )
        // Forgets the geolocation grants stored for all origins, so pages must ask again on this
        // screen.
        GeolocationPermissions.getInstance().clearAll();


        val webView: WebView = viewDataBinding.webView

        // The client receives the stored token and environment only when the launching intent
        // carries add_auth_token as true. A missing intent or extra leaves this false.
        var addTokenIntent = false

        if (activity?.intent != null) {
            addTokenIntent = activity?.intent?.getBooleanExtra("add_auth_token", false) ?: false
        }

        with(webView) {
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
                userAgentString =
                    "Mozilla/5.0 (Linux; Android 11; Pixel 5 Build/RQ3A.210905.001) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.0.0 Mobile Safari/537.36"
            }

            // The error callback can run after the fragment has left its activity, so the isAdded
            // check keeps it from touching the binding or resources then. On error the page is
            // hidden, the message is shown, and the retry button closes the activity.
            webViewClient = AuthenticatedWebViewClient(
                errorCallback = { errorText ->
                    if (isAdded) {
                        viewDataBinding.apply {
                            hideView(webView)
                            errorLayout.messageText.setText(resourceHelper.getString(errorText))
                            errorLayout.root.showView()
                            errorLayout.retryButton.onSafeClick { activity?.finish() }
                        }
                    }
                },
                authData = if (addTokenIntent)
                    preferenceManager.token to preferenceManager.getEnvironment()
                else
                    null
            )
            // The same instance kept in chromeClient is installed here, so its intent callback
            // reaches intentLauncher.
            webChromeClient = chromeClient
        }

        // A mutable holder, and the holder itself is handed to WebViewLoadFunction, so that object
        // sees the value set inside the intent block below.
        val isBackButtonClickedOnTerms = Ref.BooleanRef()

        // Downloads started from the page are delegated to WebViewDownloadListener together with
        // this fragment.
        viewDataBinding.webView.setDownloadListener(WebViewDownloadListener(this@WebViewFragment))

        // With no activity or no intent, nothing is loaded, the title stays unset and the flag
        // stays false.
        activity?.apply {
            intent?.let { currentIntent ->
                viewDataBinding.apply {
                    currentUrl = currentIntent.getStringExtra("url") ?: ""
                    val toolBarTitle = currentIntent.getStringExtra("text")
                    webView.loadUrl(currentUrl)
                    titleText.text = toolBarTitle
                    toolbar.setNavigationOnClickListener(BackClickListener(this@WebViewFragment))

                    // For example, a text extra equal to the terms_and_conditions or
                    // privacy_policy string sets the flag to true. Any other title, or none,
                    // leaves it false.
                    isBackButtonClickedOnTerms.element =
                        toolBarTitle == this@WebViewFragment.getString(R.string.terms_and_conditions) || toolBarTitle == this@WebViewFragment.getString(R.string.privacy_policy)


                }
            }
        }

        // One load function serves both back paths: BackKeyListener calls it when the WebView has
        // no history, and BackNavigationListener receives it for the toolbar.
        val loadFunction = WebViewLoadFunction(isBackButtonClickedOnTerms, this)
        viewDataBinding.webView.setOnKeyListener(BackKeyListener(loadFunction))
        viewDataBinding.toolbar.setNavigationOnClickListener(BackNavigationListener(this, loadFunction))
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }
}
