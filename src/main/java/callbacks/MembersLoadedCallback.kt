package callbacks

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Runs on the main thread once the broadcast's members were loaded: the member list shows the
 * view model's loaded members. [source] tells which refresh asked for it.
 */
class MembersLoadedCallback(
    private val fragment: BroadcastInfoFragment,
    private val source: Int
) : (Boolean) -> Unit {

    override fun invoke(isAdmin: Boolean) {
        fragment.sharedAdapter.setItems(fragment.viewModel.allUsers)
    }
}
