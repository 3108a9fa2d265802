/*
 * Handles taps in the avatar list bottom sheet: it stores the tapped item's image URL in the
 * fragment's avatar list state, enables the confirm button at full opacity, then moves the
 * selected flag from the previous item to the tapped one. The state's selectedPosition holds the
 * current choice, with -1 meaning none yet.
 */
package app.avatar3

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.AvatarListBottomSheetBinding
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.ui.settings.fragment.profile.avatar.view.fragment.AvatarListBottomSheetFragment

class AvatarClickHandler(
    private val fragment: AvatarListBottomSheetFragment
) : OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        val avatarState = fragment.avatarListState()
        avatarState.selectedUrl = fragment.adapter?.items?.get(position)?.imageUrl

        (fragment.viewDataBinding as AvatarListBottomSheetBinding).confirmButton.apply {
            isEnabled = true
            alpha = 1.0f
            context.apply {
                // text color of the enabled confirm button
                setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), 2131101037)
                )
            }
        }

        // The old selection is cleared and redrawn before the new one is marked; for example,
        // tapping 3 while 5 is selected unflags 5, then flags 3.
        if (avatarState.selectedPosition != -1) {
            fragment.adapter?.items?.get(avatarState.selectedPosition)?.selected = false
            fragment.adapter?.notifyItemChanged(
                avatarState.selectedPosition
            )
        }

        fragment.adapter?.items?.get(position)?.selected = true
        fragment.adapter?.notifyItemChanged(position)
        // Updated last, because the old value is still needed above to find the item to clear.
        avatarState.selectedPosition = position
    }

    override fun onItemLongClick(position: Int, view: View) {}

}
