/*
 * Handles the server's reply to an invite-link IQ request and reports the outcome to the owning
 * fragment, logging every packet first. With isResetLInk set, a RESULT carrying a link child
 * passes the new link to the fragment and shows a confirmation toast. Without the flag, any RESULT
 * only shows the toast. An ERROR shows a failure toast.
 */
package invitelink

import app.log.Logger2
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.ui.invitelink.LinkBaseFragment
import app.util4.showStringResToast
import com.app.velvilix.R

class GroupLinkResetListener(val isResetLInk :  Boolean, val fragment: LinkBaseFragment<*>) : OnIqPacketReceived {

        override fun onIqPacketReceived(account: Account?, packet: IqPacket) {
            Logger2.log("MUCHelper",packet.toString())
            if (packet.type == IqPacket.TYPE.RESULT) {
                if (isResetLInk) {
                    // A RESULT without a link child does nothing, not even the toast.
                    if(packet.hasChild ("link"))
                    {
                        val link=packet
                            .findChild("link").content;
                        if(link!=null) {
                            fragment.onGroupLinkUpdate(
                                GroupLinkReset(link)
                            )
                        }
                        // The confirmation shows whenever the link child exists, even when its
                        // content was null. It is posted to the UI thread, and it is skipped if
                        // the fragment has no activity.
                        fragment.activity?.let { it.runOnUiThread { it.showStringResToast(R.string.invite_link_message) } }
                    }
                } else {
                    fragment.activity?.let { it.runOnUiThread { it.showStringResToast(R.string.invite_link_message) } }
                }
            }
            if (packet.type == IqPacket.TYPE.ERROR) {
                fragment.activity?.let { it.runOnUiThread { it.showStringResToast(R.string.something_went_wrong) } }
            }
        }


    }
