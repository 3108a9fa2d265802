/*
 * Opens a share chooser with a plain-text invite message, picking the message by a stored
 * preference.
 */
package app.transfer.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.ui.InviteViewModel
import com.app.velvilix.R

class ShareInviteAction(
    private val context: Context,
    private val settings: InviteViewModel
) : Function0<Unit> {
    override fun invoke() {

        // When the is_client_app preference is true the fallback invite text is used; otherwise
        // the standard one is used.
        val isFallback = settings.preferenceManager.getBooleanPref("is_client_app")
        val baseMessage = if (isFallback) {
            context.getString(R.string.SHARE_FALLBACK_INVITE_MESSAGE)
        } else {
            context.getString(R.string.SHARE_INVITE_MESSAGE)
        }


        val sendIntent = Intent()
        sendIntent.putExtra(Intent.EXTRA_TEXT, baseMessage)
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"

        // If no activity can handle the chooser, the ActivityNotFoundException is caught and a
        // short toast is shown instead.
        try {
            val chooserTitle = context.getText(R.string.INVITE_FRIENDS_TITLE)
            val chooserIntent = Intent.createChooser(sendIntent, chooserTitle)
            context.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_share_app, Toast.LENGTH_SHORT).show()
        }
    }
}
