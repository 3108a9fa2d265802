/*
 * Exposes a click handler that pops the fragment's navigation back stack; each access of the
 * property builds a new lambda.
 */
package app.gallery.ui2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.gallery.ui.directorydetail.GalleryDirectoryDetailFragment

val GalleryDirectoryDetailFragment.BackNavigationClick: (View) -> Unit
    get() = {
            val controller = findNavController()
            controller.popBackStack()
            Unit
        }
