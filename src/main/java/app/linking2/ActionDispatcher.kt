package app.linking2

import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionDispatcher(private val target: Any, val kind: Int):(Any)->Unit
{
    override fun invoke(it: Any)
    {
        // Kind 0 expects a DeviceLinkFlow target; any other kind expects a BlrsDashboardFragment,
        // and a mismatched target throws ClassCastException.
        when (kind)
        {
            // target is the linking flow: report the successful authentication
            0 ->
            {
                val controller = target as DeviceLinkFlow

                // Runs on Main since handleAuthSuccess opens a screen.
                CoroutineScope(Dispatchers.Main).launch {handleAuthSuccess(controller)}
            }

            // target is the bill payments dashboard: a partial amount was chosen, submit the selection again
            else ->
            {
                (target as BlrsDashboardFragment).submitSelectedBills()
            }
        }
    }

}
