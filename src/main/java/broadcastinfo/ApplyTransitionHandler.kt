/*
 * Click handler that finds the navigation controller from the fragment's root view and navigates
 * to the editBroadcastNameFragment destination.
 */
package broadcastinfo

import android.view.View
import androidx.navigation.Navigation
import com.app.velvilix.databinding.FragmentBroadcastInfoExpandBinding
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Handles edit broadcast name click.
 */
class ApplyTransitionHandler(
    private val fragment: BroadcastInfoFragment
) : (View) -> Unit {
    
    override fun invoke(v: View) {
        // The cast throws if the fragment's binding is any other type.
        val binding = fragment.viewDataBinding as FragmentBroadcastInfoExpandBinding
        Navigation.findNavController(binding.root)
            .navigate(R.id.editBroadcastNameFragment)
    }
}
