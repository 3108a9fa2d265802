/*
 * A single click listener serves three screens, picking its action from an integer kind and
 * casting the stored target to the matching class.
 */
package app.checkout

import android.view.View
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment
import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment
import io.talbevo.sdk.reader.uae.id.view.EmiratesIdNfcActivity

class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 dismisses the CVV dialog, 1 passes the target and clicked view to
        // EmiratesIdNfcActivity.b, and any other value navigates from the channel fragment; a
        // target of the wrong class throws ClassCastException.
        when (kind) {
            0 -> (target as CVVTokenizationDialogFragment).dismiss()
            1 -> EmiratesIdNfcActivity.b(target as EmiratesIdNfcActivity, v)
            else -> (target as CreateChannelFragment).run {
                navigateWithTitle(
                    R.id.internetTransferFragment,
                    getString(R.string.create_channels)
                )
            }
        }
    }
}
