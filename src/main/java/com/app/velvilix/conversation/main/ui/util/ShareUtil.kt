/*
 * Starts Android clipboard and share actions: copying text, inviting friends, and sharing a chat
 * message, a file or plain text. Each sharing method builds an ACTION_SEND intent and opens it
 * through the system chooser. Failures to launch or to get a file URI show a toast or write a log
 * entry. The class keeps no state, so its methods can be called in any order.
 */
package com.app.velvilix.conversation.main.ui.util

import com.app.velvilix.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.log.Logger2
import app.call.bridge.ChatUtils2 as ChatUtils
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import java.io.File

class ShareUtil {

    fun copyToClipboard(context: Context, textToCopy: String) {
        // Shows the toast only when ChatUtils.copyToClipboard reports success; a false result
        // shows nothing.
        if (ChatUtils.copyToClipboard(context, textToCopy)) {
            Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    fun inviteFriendsWithOutShowingVelvilixAppInShareDialog(context: Context) {
        // Create the initial shareIntent
        val excludedComponentsList = ArrayList<ComponentName>()
        val iconsList = arrayListOf<Any>()
        val shareIntent = Intent().apply {
            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_link_download))
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        val pm = context.packageManager
        // Finds every activity that accepts the share intent, so that matching ones can be
        // excluded from the chooser.
        val launchables = pm.queryIntentActivities(shareIntent, 0)

        for (resolveInfo in launchables) {
            val activityInfo = resolveInfo.activityInfo
            val packageName = activityInfo.packageName
            val activityName = activityInfo.name

            // Only the first activity whose package starts with this prefix is excluded, because
            // the break ends the loop after the first match.
            if (packageName.startsWith("com.is.core.app", false)
            ) {
                excludedComponentsList.add(ComponentName(packageName, activityName))
                break
            }
        }

        // The exclusion list has to be set on the chooser intent, not on shareIntent, for the
        // chooser to hide those components; a null title gives the chooser its default title.
        val updatedIntent = Intent.createChooser(shareIntent, null).apply {
            putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponentsList.toTypedArray())
        }

        context.startActivity(updatedIntent)
    }

    /**
     * Picks the payload by message kind: a geo URI goes as text, a file or image (or a null
     * message) goes as a stream, and anything else goes as merged text.
     */
    fun share(context: Context?, message: Message?) {
        val intent = Intent()
        intent.setAction("android.intent.action.SEND")
        if (message != null && message.isGeoUri) {
            intent.putExtra("android.intent.extra.TEXT", message.getBody())
            intent.setType("text/plain")
        } else if (message == null || message.isFileOrImage) {
            // A null service, backend or file means no EXTRA_STREAM is attached, but the intent
            // still goes to the chooser.
            val file = XmppActivity.xmppConnectionService?.fileBackend?.getFile(message)
            if (file != null) {
                try {
                    // If getUriForFile throws SecurityException, a toast names the file path and
                    // nothing is shared.
                    intent.putExtra("android.intent.extra.STREAM", FileBackend.getUriForFile(context, file))
                } catch (e: SecurityException) {
                    Toast.makeText(context, context?.getString(R.string.no_permission_to_access_x, file.absolutePath) ?: "", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
            // the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setType(message?.mimeType ?: "*/*")
        } else {
            intent.putExtra("android.intent.extra.TEXT", message.getMergedBody().toString())
            intent.setType("text/plain")
            // Boolean extra set from isMessageConsiderAsReceivedMessage, next to the merged text.
            intent.putExtra("eu.siacs.conversations.as_quote", message.isMessageConsiderAsReceivedMessage())
        }
        try {
            // With a null context the safe call skips the launch. If no app can handle the intent,
            // a toast is shown instead.
            context?.startActivity(Intent.createChooser(intent, context.getText(R.string.share_with_)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_application_to_share_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shares one file through the "<package>.files" FileProvider authority. Does nothing when
     * either the activity or the file is null.
     */
    fun shareFileIntent(file: File?, activity: Activity?) {
        if (activity != null && file != null) {
            try {
                val uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", file)
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The MIME type comes from the content resolver for the new URI, and the same
                    // URI is set both as data and as EXTRA_STREAM.
                    setDataAndType(uri, activity.contentResolver.getType(uri))
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        activity.resources.getString(R.string.share_with_)
                    )
                )
            } catch (e: IllegalArgumentException) {
                // FileProvider throws IllegalArgumentException for a file outside its configured
                // paths. Here it is only logged, so the user sees nothing.
                Logger2.log(this.simpleTagName(), "IllegalArgumentException", e)
            }
        }
    }

    /**
     * Shares plain text through the chooser, with a toast if no app can receive it.
     */
    fun shareText(context: Context, textToShare: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = "text/plain"
        }
        try {
            context.startActivity(Intent.createChooser(shareIntent, context.getText(R.string.share_with_)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_application_to_share_message, Toast.LENGTH_SHORT).show()
        }
    }
}
