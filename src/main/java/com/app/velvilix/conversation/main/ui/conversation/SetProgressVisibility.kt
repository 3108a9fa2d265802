/*
 * Maps a View visibility constant onto the fragment's progress dialog, showing or dismissing it.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.View
import app.util4.ignoreStringCompanion

private fun applyProgressVisibility(fragment: NewConversationFragment, visibility: Int) {
    if (visibility == View.VISIBLE) {
        fragment.progressDialog?.showLoading(fragment.requireActivity(), String.ignoreStringCompanion())
    } else {
        // Any value other than VISIBLE, such as INVISIBLE or GONE, dismisses; a null
        // progressDialog makes both branches do nothing.
        fragment.progressDialog?.dialog?.dismiss()
    }
}
