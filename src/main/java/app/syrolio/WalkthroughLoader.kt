package app.syrolio

import com.galtero.sdk.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lean.bank.BaseViewModel
import kotlinx.coroutines.launch

/**
 * ViewModel for managing a walkthrough data in the app.
 *
 * This class provides a method to load walkthrough items, whose texts are read through
 * [syroLioDataFactory].
 */
class WalkthroughLoader: BaseViewModel() {
    /**
     * Must be assigned before loadWalkthroughItems, or access throws.
     */
    lateinit var syroLioDataFactory: WalkthroughContext

    // The list is filled by a coroutine on the owner's lifecycle scope.
    fun loadWalkthroughItems(lifecycleOwner: LifecycleOwner?): List<SyroLioWalkthroughResponse> {
        // Returned before the coroutine reassigns it, so callers normally receive the empty list;
        // with a null owner nothing is launched at all.
        var pages: ArrayList<SyroLioWalkthroughResponse> = ArrayList()
        lifecycleOwner?.lifecycleScope?.launch {
            val context = syroLioDataFactory.context
            // This replaces the local reference rather than filling the returned list, so the
            // three pages never reach the caller.
            pages = arrayListOf(
                SyroLioWalkthroughResponse(
                    id = 1,
                    image = R.drawable.applock_procedure,
                    title = context.getString(R.string.aml_compliance_procedure),
                    description = context.getString(R.string.aml_compliance_procedure_description),
                ),
                SyroLioWalkthroughResponse(
                    id = 2,
                    image = R.drawable.applock_biometrics,
                    title = context.getString(R.string.aml_compliance_security),
                    description = context.getString(R.string.aml_compliance_security_description),
                ),
                SyroLioWalkthroughResponse(
                    id = 3,
                    image = R.drawable.applock_lock,
                    title = context.getString(R.string.aml_compliance_treatment),
                    description = context.getString(R.string.aml_compliance_treatment_description),
                ),
            )
        }
        return pages
    }
}
