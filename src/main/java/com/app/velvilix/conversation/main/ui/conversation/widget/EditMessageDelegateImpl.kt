package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View

class EditMessageDelegateImpl : EditMessageDelegate {

    /**
     * Null until an edit bar has been shown.
     */
    override var editMessageView: View? = null

    /**
     * The close button of the edit bar: the bar is hidden.
     */
    fun onViewClicked(view: View) {
        editMessageView?.visibility = View.GONE
    }
}
