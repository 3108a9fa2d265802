/*
 * Rebuilds the group screen's item list as the current members followed by the given new models.
 * It submits a copy to the adapter and then calls y0(0) on the list's layout manager.
 */
package app.chat.admin

import app.groups.GroupInfoModel
import app.ui.binding.TripleData
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import kotlinx.coroutines.CoroutineScope
import util.CollectionUtils4

class ListRefreshCoroutine(
    private val fragment: GroupInfoFragment,
    private val newMembersModel: ArrayList<GroupInfoModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment1 = fragment
        val list = fragment1.itemList
        // Clearing first makes each run replace the list rather than append to it.
        list.clear()
        list.addAll(fragment1.membersLiveData)
        list.addAll(newMembersModel)
        // The ArrayList copy separates the submitted data from itemList, which the next run
        // clears.
        fragment1.adapterLiveData.submitList(CollectionUtils4.toList(ArrayList(fragment1.itemList)))
        val layoutManager = (fragment1.viewDataBinding as TripleData).recyclerView.getLayoutManager()
        layoutManager?.y0(0)
    }
}
