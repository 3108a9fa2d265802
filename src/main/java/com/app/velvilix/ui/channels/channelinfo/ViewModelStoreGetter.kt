/*
 * Resolves the lazy owner, casts it to ViewModelStoreOwner, and returns its ViewModelStore each
 * time it is invoked.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val owner: Lazy<Any?>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (owner.value as ViewModelStoreOwner).viewModelStore
}
