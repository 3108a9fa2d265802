package app.scan

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.qr.ImageDecoder
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import com.google.android.exoplayer2.Player
import events.EventFlags
import events.EventListeners
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultCallback

/**
 * The target is cast to the player for event forwarding and to the fragment for picking an image.
 */
class UriCallback(@JvmField val target: Any?) :
    EventListeners.IterationEvent<Player.Listener>, ActivityResultCallback<Uri?> {

    override fun forwardEvents(listener: Player.Listener, flags: EventFlags) {
        val player = target as com.google.android.exoplayer2.j_2
        listener.onEvents(player.f, Player.Events(flags))
    }

    override fun onActivityResult(uri: Uri?) {
        // A null uri means nothing was picked, so no decoding starts.
        if (uri != null) {
            val scanAndPayFragment = target as ScanAndPayFragment
            val viewModel = scanAndPayFragment.getViewModel()
            val contentResolver = scanAndPayFragment.requireActivity().contentResolver
            // Decoding runs in the view model's scope, so it is cancelled when that view model is
            // cleared.
            viewModel.viewModelScope.launch(block = ImageDecoder(viewModel, uri, contentResolver, null))
        }
    }
}
