package app.profile.image

import app.call.SecureSettings
import app.call.bridge.StringResolver
import app.usecase4.ProfileImageDeleteUseCase
import com.app.velvilix.base.FragmentCallback
import com.app.velvilix.base.ProfileImageDeletePresenter
import kotlinx.coroutines.flow.MutableSharedFlow
import profilesettings.AvatarImageViewModel

/**
 * ViewModel for managing profile settings UI events, such as avatar updates or deletions.
 *
 * This class extends [ProfileImageDeletePresenter] to handle the coordinate between
 * user actions in the UI and the underlying data operations (like deleting a profile image).
 * It uses a [kotlinx.coroutines.flow.SharedFlow] to signal UI-specific instructions (e.g., "GALLERY").
 *
 * @param profileRepository Passed on to [ProfileImageDeletePresenter].
 * @property preferenceManager Source of the stored profile image and user id.
 * @param resourceHelper Provides access to application string resources.
 */
class ProfileSettingsViewModel(
    profileRepository: ProfileImageDeleteUseCase,
    val preferenceManager: SecureSettings,
    resourceHelper: StringResolver
) : ProfileImageDeletePresenter<FragmentCallback>(
    profileRepository,
    preferenceManager,
    resourceHelper
) {
    /** Flow for emitting profile-specific UI events. */
    val events =
        MutableSharedFlow<String?>()

    /** Flow exposing signals from the ViewModel to the UI. */
    val pendingEvents = events

    /** Avatar picture events for the group picture editor. */
    val imageVmEvent = MutableSharedFlow<AvatarImageViewModel.AvatarImageEvent>()
}
