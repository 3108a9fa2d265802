/*
 * Checks the affiliation for the group's bare JID on the IO dispatcher. Then, on the main
 * dispatcher, if the fragment is still at least resumed, it launches ConfigureButtonCoroutine in
 * the fragment's lifecycle scope so the button reflects the fresh admin state.
 */
package app.chat.admin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupInfoLoadCoroutine(
    private val fragment: GroupInfoFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The admin status is loaded on the IO dispatcher before the button state is refreshed
        val deferred = scope.async(fragment.ioDispatcher) {
            fragment.adminStatusViewModel.checkAffiliation(fragment.conversation?.jid?.asBareJid(), null)
        }
        // await rethrows any failure from checkAffiliation, so nothing after it runs on error;
        // once await returns, isCompleted is true.
        deferred.await()
        if (deferred.isCompleted) {
            withContext(fragment.mainDispatcher) {
                // Skips the button update if the fragment dropped below RESUMED while the check
                // was running.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    fragment.lifecycleScope.launch(fragment.mainDispatcher, block = ConfigureButtonCoroutine(fragment))
                }
            }
        }
    }
}
