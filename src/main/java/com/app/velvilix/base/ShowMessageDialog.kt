/*
 * Shows a message dialog through the fragment's dialogManager, taking the title and body from
 * string resource ids where they are given.
 */
package com.app.velvilix.base

class ShowMessageDialog constructor(private val fragment : NewBaseFragment<*>,
    private val originalTitle_id : Int,
    private val originalMessage_id : Int,
    private val originalMessage_toDisplay : String) {
    /**
     * Must be called from a coroutine. requireContext throws if the fragment is not attached.
     */
    suspend fun show() {
        var title = ""
        // An id of 0 means no resource. The title then stays empty, and the body falls back to the
        // supplied text.
        if (originalTitle_id != 0) {
            title = fragment!!.resourceHelper.getString(originalTitle_id)
        }
        var originalMessage_toDisplay = originalMessage_toDisplay
        originalMessage_toDisplay =
            if (originalMessage_id != 0) fragment.resourceHelper.getString(originalMessage_id) else originalMessage_toDisplay
        fragment.dialogManager.showMessageDialog(
            fragment.requireContext(), title,originalMessage_toDisplay, true
        )
    }
}
