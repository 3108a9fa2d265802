/*
 * Keeps the fragment's selected-item counter in step with one checkbox change, then has the
 * fragment refresh its select-all state.
 */
package selectconversation

import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment

class CheckChangeReference(
    private val receiver: SelectConversationFragment
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        receiver.selectedCount =
            if (isChecked) receiver.selectedCount + 1 else receiver.selectedCount - 1
        receiver.updateSelectAllState()
    }
}
