/*
 * Click handler that pops the fragment's navigation back stack, which returns to the previous
 * destination.
 */
package app.status.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.settings.fragment.profile.status.SetStatusFragment

class NavigateBackListener(private val fragment: SetStatusFragment) : (View) -> Unit {


    override fun invoke(view: View) {
        this.fragment.findNavController().popBackStack()
    }
}
