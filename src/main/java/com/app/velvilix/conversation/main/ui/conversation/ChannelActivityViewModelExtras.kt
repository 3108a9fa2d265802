package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras for the shared view model. The extras of the extras producer are used if it gives
 * any, otherwise the default extras of the Activity associated with the Fragment are used.
 *
 * @return creation extras for the view model
 */
class ChannelActivityViewModelExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        // A null producer, or a producer returning null, falls back to the Activity defaults.
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) return extras
        }
        // Throws when the fragment is detached, like the store lookup.
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
