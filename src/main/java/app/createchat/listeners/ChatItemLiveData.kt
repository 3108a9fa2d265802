/*
 * Declares a view model type over BaseViewModel with an Any type argument.
 */
package app.createchat.listeners

import com.app.velvilix.base.BaseViewModel

class ChatItemLiveData: BaseViewModel<Any>()
