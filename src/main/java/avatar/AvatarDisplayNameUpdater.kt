package avatar

import app.util3.StringUtils3
import com.app.velvilix.util.views.avatarview.view.AvatarView

/**
 * Runs as a deferred callback that pushes a resolved name onto an avatar view.
 */
class AvatarDisplayNameUpdater: Function0<Unit> {
    private val avatarView: AvatarView
    private val displayName: String?
    private val phoneNumber: String?
    override fun invoke() {
        val defaultSize = AvatarView.DEFAULT_SIZE
        // a blank or missing display name falls back to the second value
        val resolvedName: String? =
            if (displayName != null) {
                // A name that StringUtils3 treats as blank counts as missing, so the phone number
                // is used instead; both may still be null.
                val isBlank = StringUtils3.isBlank(displayName)
                (if (isBlank) null else displayName) ?: phoneNumber
            } else phoneNumber
        // The phone number is passed separately as well, even when it already became the resolved
        // name.
        avatarView.applyDisplayName(resolvedName, phoneNumber)
    }

    constructor(avatarView: AvatarView,
                displayName: String?,
                phoneNumber: String?) {
        this.avatarView = avatarView
        this.displayName = displayName
        this.phoneNumber = phoneNumber
    }
}
