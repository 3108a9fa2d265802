package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View

class EditMessageDelegateImpl : EditMessageDelegate {

    /**
     * Null until an edit bar has been shown.
     */
    override var editMessageView: View? = null
}
