/*
 * Renders one emitted conversation list into the fragment. A non-empty list replaces the
 * fragment's conversations, creates the adapter on demand, counts every item as selected and
 * checks select-all. An empty list shows the empty-state view instead.
 */
package selectconversation

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SelectConversationBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment
import app.util4.hideView
import app.util4.showView

class ConversationListUpdateReference(
    private val fragment: SelectConversationFragment
) {
    suspend fun invoke(list: List<Conversation>) {
        if (list.isNotEmpty()) {
            // The fragment's list is cleared and refilled in place rather than replaced.
            val mutableList = fragment.conversations
            mutableList.clear()
            mutableList.addAll(list)
            // Covers both a first emission and a RecyclerView that has no adapter while the
            // fragment still holds one.
            if (fragment.adapter == null || (fragment.getViewDataBinding() as SelectConversationBinding).recyclerView.getAdapter() == null) {
                fragment.adapter = ConversationListAdapter(CheckChangeReference(fragment))
                (fragment.getViewDataBinding() as SelectConversationBinding).recyclerView.setLayoutManager(LinearLayoutManager(fragment.requireContext()))
                (fragment.getViewDataBinding() as SelectConversationBinding).recyclerView.setAdapter(
                    fragment.adapter
                        ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized")
                )
            }
            val adapter = fragment.adapter
                ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized")
            adapter.setItems(mutableList)
            hideView((fragment.getViewDataBinding() as SelectConversationBinding).emptyState.getRoot())
            // The counter is set to the full size, e.g. 5 conversations gives selectedCount 5.
            // Each later uncheck through CheckChangeReference lowers it by one.
            fragment.selectedCount = mutableList.size
            val menu = fragment.menu
            // A menu that is not created yet, or that lacks the select-all item, is skipped;
            // updateSelectAllState still runs.
            if (menu != null) {
                val findItem = menu.findItem(R.id.action_select_all)
                if (findItem != null) {
                    findItem.setChecked(true)
                }
            }
            fragment.updateSelectAllState()
            return
        }
        // On an empty list, the previous conversations, adapter and counter stay as they were;
        // only the empty-state view changes.
        val root = (fragment.getViewDataBinding() as SelectConversationBinding).emptyState
        showView(root.getRoot())
        hideView(root.firstImage)
        root.secondImage.setImageResource(R.drawable.app_logo)
        root.text.setText(fragment.getString(R.string.you_have_no_conversation))
    }
}
