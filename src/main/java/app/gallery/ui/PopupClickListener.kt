/*
 * Handles a click in one of two ways, chosen by type. Type 0 closes the popup menu of the view
 * holder and navigates to the gallery view. Any other type closes the PopupWindow it holds.
 */
package app.gallery.ui

import android.app.Activity
import android.view.View
import androidx.navigation.Navigation
import app.bundle.NavArguments
import app.media5.navigateIfDestinationExists
import android.widget.PopupWindow
import com.app.velvilix.R

/**
 * popupWindow is cast only at click time, so passing a holder of the wrong class for the type
 * throws ClassCastException.
 */
class PopupClickListener(
    private val popupWindow: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 holds a MediaItemViewHolder; any other type holds a popup to dismiss
        when (type) {
            0 -> onGalleryItemClick()
            else -> (popupWindow as PopupWindow).dismiss()
        }
    }

    private fun onGalleryItemClick() {
        val itemsContainer = popupWindow as MediaItemViewHolder
        val popUpWindow = itemsContainer.popupMenu

        // Inside run, popupWindow and context belong to the popupMenu listener, not to this
        // class's Any field. Nothing happens if popupMenu is null or its context is not an
        // Activity.
        popUpWindow?.run {
            popupWindow?.dismiss()
            val bundle = NavArguments.create(R.id.fragment_gallery_2_view, "default_nav_host_key")
            (context as? Activity)?.let { activity ->
                Navigation.findNavController(
                    activity,
                    R.id.nav_host_fragment_activity_main
                ).navigateIfDestinationExists(
                    R.id.fragment_gallery_2_view,
                    bundle
                )
            }
        }
    }
}
