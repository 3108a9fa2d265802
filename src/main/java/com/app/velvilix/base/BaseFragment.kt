package com.app.velvilix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.call.bridge.DialogManager
import app.call.bridge.PermissionSettings
import app.call.bridge.StringResolver
import app.util4.EMPTY
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The inflater builds the binding in onCreateView. The binding is valid only between
 * onCreateView and onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) : Fragment() {
    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    lateinit var unconfinedDispatcher: CoroutineDispatcher
    @Inject
    @get:JvmName("dialogManagerValue")
    lateinit var dialogManager: DialogManager
    @Inject
    lateinit var resourceHelper: StringResolver

    /**
     * Set once the user has refused the call permissions for good; the next refusal then leads to
     * the settings dialog instead of another request.
     */
    var callPermissionsDeniedPermanently: Boolean = false

    private var _binding: ViewBinding? = null

    /**
     * Null outside the view lifecycle (see [orNoView]).
     */
    @get:JvmName("viewDataBindingValue")
    val viewDataBinding: VB
        get() = _binding.orNoView()

    /** [viewDataBinding] in the call form many screens use. */
    fun getViewDataBinding(): VB = viewDataBinding

    /** [dialogManager] in the call form many screens use. */
    fun getDialogManager(): DialogManager = dialogManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = this.inflater(layoutInflater)
        return requireNotNull(_binding).root
    }

    /**
     * Sets up the screen once its view exists; runs from onViewCreated.
     */
    abstract fun initUserInterface(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
    }

    /**
     * A zero resource id means "not given": an empty title is shown, and the literal message is
     * used in place of a resource. Runs on the main dispatcher, so it may be called from any thread.
     */
    open fun displayAlert(
        @StringRes title: Int = 0,
        @StringRes messageResourceId: Int = 0,
        message: String = String.EMPTY
    ) {
        lifecycleScope.launch(mainDispatcher) {
            dialogManager.showMessageDialog(
                requireContext(),
                if (title == 0) String.EMPTY else getString(title),
                if (messageResourceId == 0) message else getString(messageResourceId),
                isCancelable = true
            )
        }
    }

    /** Tells the user a permission was denied for good and offers this app's settings page. */
    fun showPermissionSettingsDialog() {
        PermissionSettings.showPermanentDenialDialog(requireActivity(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}

/**
 * The binding as the screen's binding type, null once the view is gone: the null-safe reads (`viewDataBinding?.`) then
 * find nothing to update, and a plain read fails where it is used.
 */
@Suppress("UNCHECKED_CAST")
fun <VB> ViewBinding?.orNoView(): VB = this as VB
