/*
 * Holds the conversation and event shown by the missed-call sheet, exposing read-only LiveData
 * while only this class can write them. Both setters assign value directly, so they must run on
 * the main thread.
 */
package com.app.velvilix.conversation.main.ui.conversation.missedcallpopup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.conversation.main.ui.conversation.Events

class MissedCallViewModel : BaseViewModel<Unit>() {

	private val _conversation = MutableLiveData<Conversational>()
	val conversation: LiveData<Conversational> = _conversation

	private val _event = MutableLiveData<Events>()
	val event : LiveData<Events> = _event

	fun setConversation(conversion: Conversational){
		_conversation.value = conversion
	}

	fun setEvent(event : Events) {
		_event.value = event
	}
}
