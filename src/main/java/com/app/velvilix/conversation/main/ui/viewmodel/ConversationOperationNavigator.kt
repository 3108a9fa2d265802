/*
 * Callback contract for conversation report outcomes, where the alert-preparation and
 * progress-visibility hooks default to doing nothing unless overridden.
 */
package com.app.velvilix.conversation.main.ui.viewmodel

import com.app.velvilix.base.AlertPresenter

interface ConversationOperationNavigator: AlertPresenter {

    fun onSuccessfullyReported()

    fun onFailedToReport(errorMessage: String)

    override fun prepareAlert(alertType: Int, messageCode: Int, message: String) = Unit

    override fun setProgressVisibility(show: Int) = Unit

}
