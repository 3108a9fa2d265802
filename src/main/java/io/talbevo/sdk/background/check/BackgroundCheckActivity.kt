package io.talbevo.sdk.background.check

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import velvilix.Loader
import io.talbevo.sdk.BackgroundCheckBinding
import io.talbevo.sdk.BaseActivity2
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ReaderViewModel
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification

// The bodies of the external members are provided by the "velvilix" native library.
internal class BackgroundCheckActivity : BaseActivity2()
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

    public override external fun onCreate(savedInstanceState: Bundle?)

    public override external fun onResume()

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
        external fun invokeCallback(callback: (Any?) -> Any?, value: Any?)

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

        override external fun invoke(transaction: Any?): Any?
    }

    class CachedViewModelFactory : () -> ViewModelProvider.Factory {

        override external fun invoke(): ViewModelProvider.Factory

        companion object {

            // Assigned by the native class initializer
            @JvmField
            var instance: CachedViewModelFactory? = null

            /**
             * instance stays null until the native initializer below has run, so it must not be
             * read before this class is initialized.
             */
            init {

                Loader.l(-1254359618)
                `$velvilix$COI`()
            }

            @JvmStatic
            private external fun `$velvilix$COI`()
        }
    }
}
