package com.app.velvilix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.call.bridge.DialogManager
import app.call.bridge.PermissionSettings
import app.call.bridge.StringResolver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The inflate function builds the binding in onCreateView. The binding is valid only between
 * onCreateView and onDestroyView.
 */
abstract class NewBaseFragment<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : Fragment() {
    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(layoutInflater)
        return requireNotNull(_binding).root
    }

    abstract fun initUserInterface(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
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
