package app.lean.bank

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.moengage.AnalyticsTracker
import app.network.config.EnvironmentConfigFactory
import app.ui2.DialogManager
import com.core.util.SdkPreferenceManager
import com.galtero.sdk.base.ClientConfigUseCase
import com.galtero.sdk.base.PaymentModel
import com.galtero.sdk.base.PaymentRouter

/**
 * Base of the wallet and call screens whose Hilt bases hand it the binding's inflate function:
 * onCreate inflates the binding and sets it as the content, then runs [handleEdgeToEdgePadding]
 * and the screen's [initUserInterface]; onDestroy drops the binding again. Screens whose bases
 * pass no inflate function (null) set their content themselves.
 */
abstract class ActivityBase(
    private val inflate: ((LayoutInflater) -> ViewBinding)?
) : AppCompatActivity() {

    private var _binding: ViewBinding? = null

    /** The screen's binding, set between onCreate and onDestroy (null for screens that pass none). */
    val binding: ViewBinding? get() = _binding

    // The wallet SDK screens' shared objects, set by the activity injector (ActivityInjectorImpl).
    lateinit var sdkPreferenceManager: SdkPreferenceManager

    lateinit var analyticsHelper: AnalyticsTracker

    lateinit var dialogManager: DialogManager

    lateinit var sdkUtil: EnvironmentConfigFactory

    lateinit var paymentModel: PaymentModel

    lateinit var clientConfigUseCase: ClientConfigUseCase

    lateinit var paymentRouter: PaymentRouter

    abstract fun initUserInterface()

    /** Screens that lay out under the system bars pad their root here. */
    open fun handleEdgeToEdgePadding() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate?.invoke(layoutInflater)
        _binding?.let { setContentView(it.root) }
        handleEdgeToEdgePadding()
        initUserInterface()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
