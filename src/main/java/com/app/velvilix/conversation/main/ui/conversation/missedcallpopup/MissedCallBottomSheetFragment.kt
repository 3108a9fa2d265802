/*
 * Shows a bottom sheet with a contact's name and avatar plus audio and video call buttons. The
 * conversation and the event come from a view model scoped to the activity, so values the hosting
 * screen set there are read here. A tap reports the call kind and the latest event through
 * callBack, then dismisses the sheet.
 */
package com.app.velvilix.conversation.main.ui.conversation.missedcallpopup

import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import app.avatar.ui.bindAvatar
import app.focus.setClickFunction
import com.app.velvilix.databinding.FragmentMissedCallBottomSheetBinding
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.conversation.main.ui.conversation.Events

class MissedCallBottomSheetFragment : Hilt_MissedCallBottomSheetFragment<FragmentMissedCallBottomSheetBinding>(
	FragmentMissedCallBottomSheetBinding::inflate) {

	private val missedCallViewModel by activityViewModels<MissedCallViewModel>()
	var callBack: ((Int, Events) -> Unit)? = null

	override fun initUserInterface(view: View) {
		(view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
		missedCallViewModel.conversation.observe(viewLifecycleOwner, ::bindConversation)
		missedCallViewModel.event.observe(viewLifecycleOwner) {
			// Each new event installs the handlers again, so a tap carries the most recent event.
			setCallClickListeners(event = it)
		}
	}

	private fun setCallClickListeners(event: Events) {
		viewDataBinding.videoCallIcon.setClickFunction {
			// 2 marks video and 1 marks audio; with no callBack set, the tap only dismisses.
			callBack?.invoke(2, event)
			dismiss()
		}
		viewDataBinding.audioCallIcon.setClickFunction {
			callBack?.invoke(1, event)
			dismiss()
		}
	}

	private fun bindConversation(conversation: Conversational) = with(viewDataBinding) {
		// An empty local name falls back to the system name, e.g. "" and "Ann" shows "Ann".
		nameView.text = conversation.contact.localName.takeIf { it.isNotEmpty() } ?: conversation.contact.systemName
		avatarView.bindAvatar(conversation, false)
	}
}
