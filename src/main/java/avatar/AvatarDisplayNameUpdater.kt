package avatar

import com.app.velvilix.util.views.avatarview.view.AvatarView

/**
 * Runs as a deferred callback that pushes a resolved name onto an avatar view.
 */
class AvatarDisplayNameUpdater: Function0<Unit> {
    private val avatarView: AvatarView
    private val displayName: String?
    private val phoneNumber: String?
    override fun invoke() {
        val defaultSize = AvatarView.DEFAULT_FLAGS
        // a blank or missing display name falls back to the second value
        val resolvedName: String? =
            if (displayName != null) {
                // A blank name counts as missing, so the phone number is used instead; both may
                // still be null.
                val isBlank = displayName.isBlank()
                (if (isBlank) null else displayName) ?: phoneNumber
            } else phoneNumber
        // The phone number is passed separately as well, even when it already became the resolved
        // name.
        avatarView.showInitials(resolvedName, phoneNumber)
    }

    constructor(avatarView: AvatarView,
                displayName: String?,
                phoneNumber: String?) {
        this.avatarView = avatarView
        this.displayName = displayName
        this.phoneNumber = phoneNumber
    }
}
