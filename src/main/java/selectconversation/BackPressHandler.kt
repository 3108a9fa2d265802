package selectconversation

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.navigation2.b0_2

class BackPressHandler(
    private val fragment: SelectConversationFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Looks up the fragment's nav controller; b0_2 instances go through
        // NavigationController.popBackStack, others call j().
        val navController = NavHostFragment.findNavController(fragment)
        if (navController !is b0_2) {
            navController.j()
        } else {
            NavigationController.popBackStack(navController)
        }
    }
}
