package app.chat.admin

/**
 * Runs after the members' profile details were synced into the roster: the member list is redrawn
 * so the synced names show.
 */
class ProfileDetailsHandler(private val viewModel: GroupMembersViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator?.notifyList()
    }
}
