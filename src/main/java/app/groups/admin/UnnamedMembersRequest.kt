/*
 * Picks group members with neither a local nor a system name, leaving out the signed-in account's
 * own user. It then asks the MUC view model to sync their profiles, sending a JSON body of the
 * form {"ids": [...]} built from their jid local parts.
 */
package app.groups.admin

import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class UnnamedMembersRequest(
    private val users: ArrayList<MucOptions.User>,
    private val fragment: FragmentManageAdminPermission
) {
    fun requestUnnamedMembers() {
        val filled = ArrayList<MucOptions.User>()
        for (u in users) {
            // The account is looked up again for each user. When there is no account, null never
            // equals the non-null right side, so no user is left out as self.
            val account = AccountUtils.getAccountOrNull()?.jid?.local
            if (account != u.contact?.jid?.local.orEmpty() &&
                u.contact?.localName.isNullOrEmpty() &&
                u.contact?.systemName.isNullOrEmpty()
            ) {
                filled.add(u)
            }
        }

        // A user with no contact or jid yields an empty id, and that id is still sent.
        val ids = filled.map { it.contact?.jid?.local.orEmpty() }
        if (ids.isNotEmpty()) {
            val rootObject = JsonObject()
            val arrayJson = JsonArray()
            ids.forEach { id -> arrayJson.add(id) }
            if (arrayJson.size() > 0) {
                rootObject.add("ids", arrayJson)
                fragment.mucViewModel.syncProfileDetails(rootObject)
            }
        }
    }
}
