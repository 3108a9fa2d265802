/*
 * Builds the two edit rows on the presenter's IO dispatcher, stores them on the presenter and
 * hands them to the navigator.
 */
package groupinfo.edit.presenter

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import app.groupinfo.model.EditableTextItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.util4.EMPTY

internal class LoadMembersAction(
    private val scope: CoroutineScope,
    private val presenter: GroupInfoEditPresenter,
) {
    suspend fun execute() {
        // The call waits on async and await, so execute suspends until the list is built and
        // assigned.
        presenter.members = scope.async(presenter.ioDispatcher) {
            arrayListOf(
                EditableTextItem(presenter.settingsDataFactory.context.getString(R.string.subject)),
                EditableTextItem(
                    text = VelvilixApp.Holder.get().currentConversation?.description ?: String.Companion.EMPTY,
                ).apply {
                    // The second row has viewType 1, which sets it apart from the subject row
                    // above, which keeps its default.
                    viewType = 1
                },
            )
        }.await()
        // showMembers gets the same list object the presenter holds, not a copy.
        presenter.navigator?.showMembers(presenter.members)
    }
}
