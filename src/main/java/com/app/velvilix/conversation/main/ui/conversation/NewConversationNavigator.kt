/*
 * Navigator contract for the conversation screen: implementers must supply phone-book adding,
 * while the alert and progress callbacks default to doing nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.base.AlertPresenter

interface NewConversationNavigator : AlertPresenter {
    fun addToPhoneBook(numberToAdd: String, nickName:String, isAddToExistingRequest: Boolean)
    override fun prepareAlert(alertType: Int, resource: Int, message: String) {
    }
    override fun setProgressVisibility(visibility: Int) {
    }

}
