package com.app.velvilix.base

import app.util4.ignoreStringCompanion

interface AlertPresenter {

    object AlertPresenterDefaults {
        @JvmStatic
        fun checkMessage(message: String) {
        }

        @JvmStatic
        fun showAlertWithDefaults(
            presenter: AlertPresenter, titleId: Int,
            messageId: Int = 0, message: String = String.ignoreStringCompanion()
        ) {
            // The defaults helper adds no behaviour and delegates straight to the presenter.
            presenter.prepareAlert(titleId, messageId, message)
        }

    }

    fun prepareAlert(titleId: Int, messageId: Int, message: String) {
        AlertPresenterDefaults.checkMessage(message)
    }

    /** [prepareAlert] with no message id and no text unless given, the form most view models call. */
    fun showAlertWithDefaults(title: Int, messageId: Int = 0, message: String = String.ignoreStringCompanion()) {
        AlertPresenterDefaults.showAlertWithDefaults(this, title, messageId, message)
    }

    fun setProgressVisibility(visibility: Int)
}
