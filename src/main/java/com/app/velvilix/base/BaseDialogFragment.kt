package com.app.velvilix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the view-binding dialogs. The inflater builds the binding in onCreateView; the binding
 * is valid only between onCreateView and onDestroyView.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) : DialogFragment() {

    private var _binding: ViewBinding? = null

    /**
     * Throws if read outside the view lifecycle, because _binding is null there.
     */
    val viewDataBinding: VB
        get() = _binding as VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = this.inflater(layoutInflater)
        return requireNotNull(_binding).root
    }

    /**
     * Sets up the dialog once its view exists; runs from onViewCreated.
     */
    abstract fun initUserInterface(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUserInterface(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
