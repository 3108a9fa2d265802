/*
 * Returns the ViewModelStoreOwner that the wrapped OwnerProvider produces, which is the fragment
 * it was built with, on each call.
 */
package com.app.velvilix.ui.search.frag.searchall

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(@JvmField val ownerProducer: OwnerProvider) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
