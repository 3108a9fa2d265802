/*
 * Supplies CreationExtras for an activity-scoped view model: a producer given by the caller wins,
 * else the host activity's default extras are used.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
