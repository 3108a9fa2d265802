/*
 * Supplies creation extras for a view model: the given producer when one is set, otherwise the
 * hosting activity's default extras, which throws if the fragment is detached.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment
        .requireActivity().defaultViewModelCreationExtras
}
