/*
 * Decides what a tap on the profile picture does. If the current account has an avatar, it opens
 * MediaViewerActivity with the stored image URL and user id; otherwise it shows the image options.
 * Because the class is a (View) -> Unit, it can be set directly as a click lambda.
 */
package app.profile.image

import android.content.Intent
import android.view.View
import app.ui.binding.FragmentProfileSettingsBinding
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment

/**
 * Click listener for the profile image: opens the image viewer when a profile image
 * exists, otherwise shows the image options.
 */
class ProfileImageClickListener(
    private val binding: FragmentProfileSettingsBinding,
    private val fragment: ProfileSettingsFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (AccountUtils.isProfileImageExist(AccountUtils.accountOrNull?.avatar)) {
            // The image view is disabled before the viewer starts, which blocks repeated taps from
            // opening it more than once.
            binding.profileImage.isEnabled = false
            fragment.requireActivity().startActivity(
                Intent(fragment.activity, MediaViewerActivity::class.java).apply {
                    putExtra(
                        "profileImage",
                        fragment.profileViewModel().preferenceManager.getImageUrl()
                    )
                    putExtra(
                        "jid",
                        fragment.profileViewModel().preferenceManager.getUserId()
                    )
                    // Assigning flags replaces any flags set earlier on this intent, so the viewer
                    // starts with only FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        } else {
            fragment.showImageOptions()
        }
    }
}
