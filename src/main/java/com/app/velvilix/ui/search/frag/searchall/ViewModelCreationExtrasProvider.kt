/*
 * Supplies the creation extras for building a view model, taking the owner from the held Lazy on
 * each call.
 */
package com.app.velvilix.ui.search.frag.searchall

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasProvider(ownerLazy: Lazy<*>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    @JvmField
    val ownerDelegate: Any = ownerLazy

    override fun invoke(): CreationExtras {
        val value = (ownerDelegate as Lazy<*>).value as ViewModelStoreOwner
        // An owner without a default factory yields CreationExtras.Empty, and a value that is not
        // a ViewModelStoreOwner makes the cast throw.
        val owner = value as? HasDefaultViewModelProviderFactory
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
