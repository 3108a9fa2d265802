/*
 * Callback for contact-details screens to redraw the basic view, with both alert callbacks stubbed
 * as no-ops.
 */
package com.app.velvilix.conversation.main.ui.contactdetails

import com.app.velvilix.base.AlertPresenter

interface ContactDetailsNavigator : AlertPresenter {
    fun invalidateBasicView(ignoreContactUpdate: Boolean = false)

    override fun prepareAlert(type: Int, titleRes: Int, message: String) {}

    override fun setProgressVisibility(visibility: Int) {}
}
