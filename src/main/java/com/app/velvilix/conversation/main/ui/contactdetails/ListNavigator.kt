package com.app.velvilix.conversation.main.ui.contactdetails

import com.app.velvilix.base.AlertPresenter

/**
 * Callback that receives a list to show with dates, while the inherited alert and progress
 * callbacks do nothing.
 */
interface ListNavigator : AlertPresenter {
    fun getListWithDate(list: List<Any>)

    override fun prepareAlert(type: Int, titleRes: Int, message: String) {}

    override fun setProgressVisibility(visibility: Int) {}
}
