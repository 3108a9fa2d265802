package com.app.velvilix.conversation.main.ui.interfaces

interface CustomClickListener {
    /**
     * This function is called when an item or component is clicked by the user.
     * The implementation of this function should define what action or behavior
     * should be taken when the item or component is clicked.
     */
    fun onClicked()
}
