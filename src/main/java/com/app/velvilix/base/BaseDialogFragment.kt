package com.app.velvilix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.call.bridge.DialogManager
import javax.inject.Inject

/**
 * Base for the app's dialog fragments built on a ViewBinding: the binding lives between
 * onCreateView and onDestroyView, and initUserInterface runs once the view exists.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    DialogFragment() {

    private var _binding: VB? = null

    // This property is only valid in between onCreateView and onDestroyView.
    @Suppress("UNCHECKED_CAST")
    val viewDataBinding: VB
        get() = _binding.orNoView()

    @Inject
    lateinit var dialogManager: DialogManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater)
        return requireNotNull(_binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A zero resource id means "not given" and shows an empty text in its place.
     */
    open fun displayAlert(@StringRes title: Int = 0, @StringRes description: Int = 0) {
        dialogManager.showMessageDialog(
            requireContext(),
            if (title == 0) "" else getString(title),
            if (description == 0) "" else getString(description),
            isCancelable = true
        )
    }

    /**
     * Called from onViewCreated, so the binding is already valid inside it.
     */
    abstract fun initUserInterface(view: View)
}
