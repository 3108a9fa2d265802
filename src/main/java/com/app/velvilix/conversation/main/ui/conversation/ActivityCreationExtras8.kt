/*
 * Resolves the CreationExtras for a view model, preferring the caller's producer over the host
 * activity's defaults.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private fun activityCreationExtras8(extrasProducer: (() -> CreationExtras)?, fragment: Fragment): CreationExtras {
        // If the producer is missing or returns null, the code falls back to the activity's
        // extras.
        val defaultViewModelCreationExtras = extrasProducer?.invoke()
        if (defaultViewModelCreationExtras != null) {
            return defaultViewModelCreationExtras
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
