/*
 * Builds a profile-sync request from group members. It keeps members other than the current
 * account whose contact has neither a local nor a system name, and collects their jid local parts.
 * Those parts go into an "ids" JSON array, which is passed to the view model's syncProfileDetails;
 * the call is skipped when no member qualifies.
 */
package broadcastinfo

import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Collects ids of other members without a local or system name and asks the view model to sync their profiles.
 */
class ContactIdCollector(
    private val members: ArrayList<MucOptions.User>,
    private val fragment: BroadcastInfoFragment
) {
    
    suspend fun collect() {
        val ids = ArrayList<String>()
        val usersList = members.filter { user ->
            val account = AccountUtils.getAccountOrNull()
            // The account is looked up again for every member. With no account the id is null and
            // never equals a member's id string.
            val accountId = account?.jid?.local
            accountId != (user.contact?.jid?.local ?: "")
                && user.contact?.localName.isNullOrEmpty() 
                && user.contact?.systemName.isNullOrEmpty()
        }
        
        usersList.forEach { user ->
            val jid = user.contact?.jid?.local ?: ""
            ids.add(jid)
        }
        
        if (ids.isNotEmpty()) {
            val payLoad = JsonObject()
            val idsArray = JsonArray()
            for (item in ids) {
                idsArray.add(item)
            }
            if (idsArray.size() > 0) {
                payLoad.add("ids", idsArray)
                fragment.viewModel.syncProfileDetails(payLoad)
            }
        }
    }
}
