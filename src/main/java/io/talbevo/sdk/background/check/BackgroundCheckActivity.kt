package io.talbevo.sdk.background.check

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import velvilix.Loader
import io.talbevo.sdk.BackgroundCheckBinding
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.BackgroundCheckClient
import io.talbevo.sdk.BackgroundCheckCoroutine
import io.talbevo.sdk.BackgroundCheckUseCase
import io.talbevo.sdk.BackgroundCheckViewModelFactory
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.LoadState
import io.talbevo.sdk.ProcessStatus
import io.talbevo.sdk.core.KEY_BACKGROUND_CHECK
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ReaderViewModel
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification

// The bodies of the remaining external members are provided by the "velvilix" native library.
internal class BackgroundCheckActivity : SdkBaseActivity()
{

    /**
     * The lateinit properties must be assigned before first access, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewBinding: BackgroundCheckBinding
    lateinit var presenter: SessionPreferences
    lateinit var specification: BackgroundCheckSpecification
    /**
     * If instance is still null, viewModels falls back to the activity's default factory.
     */
    private val viewModel: ReaderViewModel by viewModels(factoryProducer = CachedViewModelFactory.instance)

    /**
     * Shows the screen and runs the check the enrollment hands over (its specification under
     * KEY_BACKGROUND_CHECK, the session token); its status comes back through [ActivityCallback].
     * The consent step (specification.disableConsent false) is still native: the dialog handlers below.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = BackgroundCheckBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        presenter = ContainerAccess.getCryptoProvider()
        specification = intent.getParcelableExtra(KEY_BACKGROUND_CHECK)!!
        val callback = ActivityCallback(this)
        viewModel.status.observe(this) { invokeCallback(callback, it) }
        if (savedInstanceState == null && specification.disableConsent) {
            val check = BackgroundCheckCoroutine(viewModel, getToken(), specification.backgroundCheckType, specification.monitoringEnabled)
            viewModel.viewModelScope.launch { check.run() }
        }
    }

    public override fun onResume() {
        super.onResume()
    }

    override external fun onBackPressed()

    companion object {

        // The companion initializer runs when the class is first used, so the "velvilix" library is
        // loaded before any external member is called.
        init {

            System.loadLibrary("velvilix")
            Loader.l(-1034134368)
        }

        @JvmStatic
        external fun onNegativeClicked(dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun onSkipClicked(activity: BackgroundCheckActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun onCancelClicked(activity: BackgroundCheckActivity, view: View)

        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        external fun onDismissClicked(dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun onPositiveClicked(activity: BackgroundCheckActivity, dialog: DialogInterface, which: Int)

        @JvmStatic
        external fun onHelpClicked(activity: BackgroundCheckActivity, view: View)

        @JvmStatic
        external fun onBackClicked(activity: BackgroundCheckActivity, view: View)
    }

    class ActivityCallback(val activity: BackgroundCheckActivity) : (Any?) -> Any? {

        companion object {

            init {

                Loader.l(2009609594)
            }
        }

        /** A finished check is the screen's result (RESULT_OK); a failed one goes through the SDK's error handling. */
        override fun invoke(transaction: Any?): Any? {
            val status = transaction as ProcessStatus
            when (status.state) {
                LoadState.DONE -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                LoadState.ERROR -> ApiErrorHandler(activity).handleError(activity, status.error!!, true)
                else -> {}
            }
            return Unit
        }
    }

    class CachedViewModelFactory : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory =
            BackgroundCheckViewModelFactory(BackgroundCheckUseCase(BackgroundCheckClient(ContainerAccess.getNetworkRequestManager())))

        companion object {

            // Assigned by the class initializer
            @JvmField
            var instance: CachedViewModelFactory? = null

            /**
             * instance stays null until the initializer below has run, so it must not be
             * read before this class is initialized.
             */
            init {

                Loader.l(-1254359618)
                `$velvilix$COI`()
            }

            @JvmStatic
            private fun `$velvilix$COI`() {
                instance = CachedViewModelFactory()
            }
        }
    }
}
