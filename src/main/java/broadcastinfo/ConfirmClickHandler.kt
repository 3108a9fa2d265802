/*
 * Click handler that shows a "connecting" loading dialog. It then runs ConversationConnectJob on
 * the fragment's lifecycle scope with its IO dispatcher.
 */
package broadcastinfo

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import kotlinx.coroutines.launch

/**
 * Shows a loading dialog and runs [ConversationConnectJob] on click.
 */
class ConfirmClickHandler(
    private val fragment: BroadcastInfoFragment
) : (View) -> Unit {
    
    override fun invoke(v: View) {
        // Without a conversation or an attached activity, no dialog is shown and no job starts.
        val conv = fragment.conversation ?: return
        val activity = fragment.activity ?: return
        
        fragment.loadingHelper?.showLoading(activity, fragment.getString(R.string.connecting))
        
        fragment.lifecycleScope.launch(fragment.ioDispatcher) {
            ConversationConnectJob(fragment, conv).connect()
        }
    }
}
