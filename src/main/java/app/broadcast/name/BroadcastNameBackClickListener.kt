/*
 * Click handler that leaves the broadcast name screen by popping the top entry off the fragment's
 * navigation back stack.
 */
package app.broadcast.name

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.ui.chat.fragments.broadcast.name.BroadcastNameFragment

class BroadcastNameBackClickListener(
    private val fragment: BroadcastNameFragment
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
