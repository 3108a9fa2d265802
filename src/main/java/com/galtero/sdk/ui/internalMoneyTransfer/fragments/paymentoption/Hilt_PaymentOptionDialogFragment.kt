/*
 * Base for the payment option bottom sheet that ties it to Hilt's fragment component. A
 * FragmentComponentManager is created lazily under a lock and backs generatedComponent, while
 * ensureComponentContext builds a context wrapper once, which getContext and the layout inflater
 * then expose. Both onAttach overloads call ensureComponentContext first. Then, on the first
 * attach only, they cast the component to PaymentOptionListener and pass this fragment to
 * onPaymentOptionSelected. The injected flag keeps that call to once per instance.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galtero.sdk.base.BaseBottomSheetDialogFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.paymentoption.PaymentOptionListener

abstract class Hilt_PaymentOptionDialogFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater) -> VB
) : BaseBottomSheetDialogFragment<VB>(bindingInflater), GeneratedComponentManager<Any> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread; the lock and the second null check let only one manager be created.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    var contextWrapper: ContextWrapper? = null
    var disableGetContextFix: Boolean = false
    var injected = false

    /**
     * While the fragment has no host context, this returns null unless the fix flag was read as
     * disabled; otherwise it returns the wrapper made by ensureComponentContext instead of the raw
     * context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !disableGetContextFix) {
            null
        } else {
            ensureComponentContext()
            contextWrapper
        }
    }

    /**
     * DefaultViewModelFactories chooses the factory, and the superclass factory is handed over as
     * its fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
           val localUtils = generatedComponent() as PaymentOptionListener
           localUtils.onPaymentOptionSelected(this as PaymentOptionDialogFragment)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If a wrapper already exists from an earlier attach, its activity must be the newly
        // attached one, or checkState throws.
        contextWrapper.let { context ->
            if (context != null) {
                val component = FragmentComponentManager.findActivity(context)
                Preconditions.checkState(
                    component == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
                )
            }
        }
        ensureComponentContext()
        if (!injected) {
            injected = true
            val localUtils = generatedComponent() as PaymentOptionListener
            localUtils.onPaymentOptionSelected(this as PaymentOptionDialogFragment)
        }
    }

    /**
     * The body runs only while contextWrapper is null, so the wrapper and the fix flag are both
     * taken from the first unwrapped context and never refreshed.
     */
    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Clones the parent inflater into a wrapper context, so views inflated for this fragment
     * resolve against the component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
