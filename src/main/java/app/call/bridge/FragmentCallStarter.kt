package app.call.bridge

import androidx.fragment.app.Fragment
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Starts a call from a screen ([callFrom] names it): [callType] "audio" or "video" to the contact
 * [jid], through ChatUtils2.startCallWithPermissions (type 1 audio, 2 video). A call the screen
 * marks as a group or join call ([isGroupCall]: a call log row with participants, or a conference
 * call) joins or starts the conference of the comma-separated [groupCallJids], named [name].
 */
fun Fragment.makeCall(
    jid: String,
    name: String?,
    callType: String,
    callFrom: String,
    groupCallJids: String = "",
    isGroupCall: Boolean = false
) {
    val type = if (callType == "video") 2 else 1
    if (isGroupCall) {
        val participants = ArrayList(groupCallJids.split(",").map { it.trim() }.filter { it.isNotEmpty() })
        CallUtils.joinOrStartConferenceCall(requireContext(), Jid.of(jid).local, name, type, participants, ArrayList(), true)
        return
    }
    val contact = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(jid)) ?: return
    ChatUtils2.startCallWithPermissions(type, contact, requireContext(), requireActivity(), callFrom)
}
