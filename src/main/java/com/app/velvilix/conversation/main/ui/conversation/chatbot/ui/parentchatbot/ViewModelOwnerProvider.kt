/*
 * Adapts a lambda into a Function0 that calls it for the view model store owner each time.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(val ownerProviderLambda: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProviderLambda()
    }
}
