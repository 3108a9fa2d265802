/*
 * Acts as both a player iteration-finished event and a Uri activity-result callback. target is
 * cast to Player or to ScanAndPayFragment depending on which method is called.
 */
package app.scan

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResultCallback
import app.qr.decodeImage
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import kotlinx.coroutines.launch

class UriCallback(@JvmField val target: Any?) :
    ListenerSet.IterationFinishedEvent<Player.Listener>, ActivityResultCallback<Uri?> {

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        val player = target as Player
        listener.onEvents(player, Player.Events(flags))
    }

    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            val scanAndPayFragment = target as ScanAndPayFragment
            val viewModel = scanAndPayFragment.viewModel
            // requireActivity throws IllegalStateException if the fragment is not attached. The
            // resolver is fetched before launch, so the coroutine does not touch the fragment.
            val contentResolver = scanAndPayFragment.requireActivity().contentResolver
            // Decoding runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.decodeImage(uri, contentResolver) }
        }
    }
}
