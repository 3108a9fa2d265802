package app.cache4

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

/**
 * Kind 0 returns the context of a conversation holder's root view. Any other kind navigates up
 * from the target activity's documentPicker and returns Unit. A target that does not match its
 * kind makes the cast throw ClassCastException.
 */
class DeferredAction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as ConversationOverviewViewHolder).binding.rootView.context
            else -> {
                val navController = (target as KycActivity).documentPicker
                NavigationController.navigateUp(navController)
                return Unit
            }
        }
    }
}
