package com.galtero.sdk.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.velvilix.base.orNoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the wallet SDK's bottom sheets. The inflater builds the binding in onCreateView; it is
 * valid only between onCreateView and onDestroyView.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    BottomSheetDialogFragment() {

    /**
     * Run when the sheet is closed through its own close action, before it is dismissed; set by
     * whoever shows the sheet.
     */
    var navigator: (() -> Unit)? = null

    private var _binding: VB? = null

    /** Null outside the view lifecycle (see [orNoView]). */
    val viewDataBinding: VB
        get() = _binding.orNoView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater)
        return requireNotNull(_binding).root
    }

    /** Sets up the sheet once its view exists; runs from onViewCreated. */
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
