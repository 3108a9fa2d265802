package broadcastinfo

import android.view.View
import androidx.navigation.Navigation
import app.ui.binding.FragmentBroadcastInfoBinding
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Handles edit broadcast name click.
 */
class ApplyTransitionHandler(
    private val fragment: BroadcastInfoFragment
) : (View) -> Unit {
    
    override fun invoke(v: View) {
        // The cast assumes this fragment always inflates FragmentBroadcastInfoBinding; any other
        // binding throws.
        val binding = fragment.viewDataBinding as FragmentBroadcastInfoBinding
        Navigation.findNavController(binding.root)
            .navigate(R.id.editBroadcastNameFragment)
    }
}
