/*
 * Supplies the fragment held by a FragmentProvider as a ViewModelStoreOwner, so it can serve as
 * the owner in view-model lookups.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val fragmentProvider: FragmentProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
}
