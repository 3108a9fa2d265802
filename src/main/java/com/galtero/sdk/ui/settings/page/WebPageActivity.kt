package com.galtero.sdk.ui.settings.page

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentWebViewBinding
import velvilix.Loader
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import web.WebBaseActivity
import web.WebPageViewModel
import webpage.WebPageHelper

/**
 * In-app web page viewer.
 */
class WebPageActivity
    : WebBaseActivity(WebPageInvokeRef.INSTANCE) {

    @JvmField
    var url: String? = null

    @JvmField
    var helper: WebPageHelper? = null

    // The view model producers are built, but the view model itself is not kept.
    init {
        WebPageFactoryLambda()
        WebPageViewModel::class
        WebPageStoreLambda()
        WebPageExtrasLambda()
    }

    companion object {
        /**
         * Shared by every instance of this activity, because it lives in the companion.
         */
        @JvmField var pageId: Int = 0

        /**
         * The library must load before Loader.l and before initUserInterface or any nested invoke
         * is called.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(447655952)
        }
    }

    /** Shows the page the caller names under "webViewPageType", at its address in the stored static URLs. */
    override fun initUserInterface() {
        val urls = sdkPreferenceManager.getStaticUrlSettings()
        url = when (intent.getStringExtra("webViewPageType")) {
            "TERMS_AND_CONDITIONS" -> urls.termsAndConditionUrl
            "PRIVACY_POLICY" -> urls.privacyPolicyUrl
            "REFUND_POLICY" -> urls.refundAndCancellationUrl
            else -> null
        }
        url?.let { (binding as FragmentWebViewBinding).webView.loadUrl(it) }
    }

    // Inflater reference for the base activity; the instance is set by its companion's initialiser.
    private class WebPageInvokeRef protected constructor() :
        FunctionReferenceImpl(0, null, null, null, 0),
        Function1<Any?, Any?> {
        companion object {
            @JvmField
            var INSTANCE: WebPageInvokeRef? = null

            init {
                // Runs before `$velvilix$COI`, which sets INSTANCE.
                Loader.l(-332226182)
                `$velvilix$COI`()
            }

            /** The one instance the base constructor reads. */
            @JvmStatic private fun `$velvilix$COI`() {
                INSTANCE = WebPageInvokeRef()
            }
        }

        /** The page's binding (a toolbar, a title and the web view) inflated with the activity's inflater. */
        override fun invoke(p0: Any?): Any? = FragmentWebViewBinding.inflate(p0 as LayoutInflater)
    }

    private class WebPageFactoryLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1753652622)
            }
        }

        external override fun invoke(): Any?
    }

    private class WebPageStoreLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(1123969772)
            }
        }

        external override fun invoke(): Any?
    }

    private class WebPageExtrasLambda : Lambda<Any?>(0), Function0<Any?> {
        companion object {
            init {
                Loader.l(-678749800)
            }
        }

        external override fun invoke(): Any?
    }
}
