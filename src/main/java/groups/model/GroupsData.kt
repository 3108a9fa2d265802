/*
 * Gson model holding the groups and broadcastGroups arrays of a groups response; both lists
 * default to empty and are read through getters.
 */
package groups.model

import com.google.gson.annotations.SerializedName

data class GroupsData(
        @SerializedName ("groups")
        private val groups: List<GroupInfo> = listOf(),
        @SerializedName ("broadcastGroups")
        private val broadcastGroups: List<BroadcastDetails> = listOf()
) {
        fun getBroadcastGroups() = broadcastGroups
        fun getGroups() = groups
}
