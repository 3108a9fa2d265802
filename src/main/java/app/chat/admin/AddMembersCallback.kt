/*
 * Decides whether the group screen may go on to add members and, if so, passes the saved selection
 * extras to the hosting activity. invoke first stops non-same users when the conversation's
 * all_can_invite attribute is neither "true" nor "1", showing one of two toasts depending on room
 * presence. It then stops when calling is disabled. Only after both checks pass does it copy four
 * extras into a new Intent for addMembers.
 */
package app.chat.admin

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.call.bridge.FeatureFlags
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.app.velvilix.conversation.main.xmpp.Jid

class AddMembersCallback(
    private val fragment: GroupInfoFragment,
    private val extras: Bundle
) : Function1<Boolean, Unit> {
    override operator fun invoke(isSameUser: Boolean) {
        val fragment = fragment
        // A null conversation makes both comparisons unequal, so it enters this branch and then
        // returns silently at the null check below.
        if (!isSameUser &&
            fragment.conversation?.getAttribute("all_can_invite") != "true" &&
            fragment.conversation?.getAttribute("all_can_invite") != "1"
        ) {
            val conversation = fragment.conversation ?: return
            // If the account or its JID is null, string interpolation yields the text "null".
            val jid = "${conversation.account?.jid?.asBareJid()}"
            val users = conversation.mucOptions
            // The occupant JID is the room's bare JID, then "/", then the account's bare JID
            // string; its presence picks which toast is shown.
            if (users.isUserInRoom(Jid.of("${conversation.jid?.asBareJid()}/$jid"))) {
                Toast.makeText(fragment.activity, R.string.only_admin_can_user_feature, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(fragment.activity, R.string.administrator_not_available_to_add_members, Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (!FeatureFlags.isCallingEnabled) {
            fragment.activity?.let { activity ->
                Toast.makeText(activity, fragment.getString(R.string.call_service_connection_error), Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
            }
            return
        }
        val intent = Intent()
        val extras = extras
        extras.getStringArray("contacts")?.toCollection(ArrayList<String>())
        intent.putExtra("contacts", extras.getStringArray("contacts"))
        intent.putExtra("extra_conversation", extras.getString("extra_conversation"))
        intent.putExtra("extra_select_multiple", extras.getBoolean("extra_select_multiple", false))
        // If the bundle lacks these keys, finish defaults to true and extra_select_multiple to
        // false.
        intent.putExtra("finish", extras.getBoolean("finish", true))
        (fragment.activity as? XmppActivity)?.addMembers(intent)
    }
}
