/*
 * Another handler selected by type for the same two screens. Type 0 opens the profile image
 * options. Any other type sends the broadcast list's subject text to the action_forward
 * destination. The argument p1 is unused, and target must be the fragment class its type expects.
 */
package app.profile.image

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.velvilix.databinding.FragmentBroadcastInfoExpandBinding
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment
import app.media5.navigateIfDestinationExists

/**
 * Click handler shared by the profile settings and broadcast info screens; [type] selects the handler.
 */
class ViewClickHandler(
    private val type: Int,
    private val target: Fragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                (target as ProfileSettingsFragment).showImageOptions()
            }
            else -> {
                with(target as BroadcastInfoFragment) {
                    val bundle = Bundle()
                    // The subject is read from the view binding at click time, so it is the text
                    // shown on screen at that moment.
                    bundle.putString(
                        "broad_cast_list_name",
                        (viewDataBinding as FragmentBroadcastInfoExpandBinding).subjectText.text.toString()
                    )
                    findNavController().navigateIfDestinationExists(R.id.action_forward, bundle)
                }
            }
        }
    }
}
