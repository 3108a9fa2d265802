/*
 * When invoked, shows a cancelable message dialog through the fragment's dialog manager, resolving
 * strings with the fragment's resource helper.
 */
package com.app.velvilix.base

import app.util4.EMPTY

class DisplayAlertCoroutine(
    private val fragment: BaseFragment<*>,
    private val title: Int,
    private val messageResourceId: Int,
    private val message: String
) {

    /**
     * Zero means no resource: title 0 gives an empty title and messageResourceId 0 uses message as
     * it is. requireContext throws if the fragment is not attached.
     */
    operator fun invoke() {
        fragment.dialogManager.showMessageDialog(
            fragment.requireContext(),
            if (title == 0) String.EMPTY else fragment.resourceHelper.getString(title),
            if (messageResourceId == 0) message else fragment.resourceHelper.getString(
                messageResourceId
            ),
            isCancelable = true
        )
    }

}
