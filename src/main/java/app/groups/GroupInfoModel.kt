/*
 * List model for a group info row, identified by its view type plus a random stableId.
 */
package app.groups

import app.contactdetails.viewholder.ContactDetailsViewType
import kotlin.random.Random

class GroupInfoModel(
    val viewType: ContactDetailsViewType
) {
    /**
     * This value is drawn once per instance, so two models with the same viewType are still
     * unequal. equals and hashCode both use stableId and viewType, which keeps them consistent.
     */
    val stableId = Random.nextLong()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupInfoModel) return false
        if (stableId != other.stableId) return false
        return viewType == other.viewType
    }
    override fun hashCode(): Int {
        var result = stableId.hashCode()
        result = 31 * result + viewType.hashCode()
        return result
    }
    override fun toString(): String =
        "GroupInfoModel(stableId=$stableId, viewType=$viewType)"
}
