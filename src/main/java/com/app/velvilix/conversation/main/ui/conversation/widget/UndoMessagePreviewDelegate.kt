/*
 * Contract for an undo prompt shown after messages are deleted: bind once with an activity and the
 * stub to inflate, then show it with a count and callbacks.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface UndoMessagePreviewDelegate {
    fun bindUndoMessagePreviewDelegate(
        fragmentActivity: FragmentActivity,
        viewStub: ViewStub?,
    )

    fun showUndoMessageSnackBarView(
        count: Int,
        lifecycleOwner: LifecycleOwner,
        onUndoButtonClick: () -> Unit,
        onDismiss: (() -> Unit)? = null,
    )
}
