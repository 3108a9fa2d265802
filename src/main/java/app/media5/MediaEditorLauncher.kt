package app.media5

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.EditedAttachment
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity

/**
 * Launches the [MediaEditorActivity] for editing media attachments.
 *
 * Filters [attachments] to include only those that can be rendered as thumbnails,
 * optionally includes previously [editedAttachments], and sets navigation type.
 *
 * @param context The context from which to launch the activity.
 * @param resultLauncher The [ActivityResultLauncher] for result handling.
 * @param attachments List of [Attachment] objects to edit.
 * @param navigationType Navigation mode for the editor.
 * @param isChatBot Whether the context is a chatbot.
 * @param isChannel Whether the context is a channel.
 * @param editedAttachments Optional list of already edited attachments.
 */
fun launchMediaEditor(
    context: Context?,
    resultLauncher: ActivityResultLauncher<Intent>,
    attachments: List<Attachment>,
    navigationType: MediaEditorActivity.NavigationType,
    isChatBot: Boolean = false,
    isChannel:Boolean = false,
    editedAttachments: List<EditedAttachment>? = null,
) {
    val intent = Intent(context, MediaEditorActivity::class.java)
    intent.putParcelableArrayListExtra(
        "ATTACHMENTS_TO_PREVIEW",
        ArrayList(attachments.filter { it.renderThumbnail() })
    )
    // The edited list is only added when non-empty, so the editor sees no extra for null or empty.
    if (!editedAttachments.isNullOrEmpty()) {
        intent.putParcelableArrayListExtra(
            "edited_attachments",
            ArrayList(editedAttachments)
        )
    }
    intent.putExtra("NAVIGATION_TYPE", navigationType)
    intent.putExtra("isChatBot", isChatBot)
    intent.putExtra("isChannel", isChannel)
    // A null context or no matching activity skips the launch silently, with no result callback.
    if (context != null && intent.resolveActivity(context.packageManager) != null) {
        resultLauncher.launch(intent)
    }
}

/** [launchMediaEditor] from this context, the remaining options left at their defaults. */
fun Context.launchMediaEditorWithDefaults(
    launcher: ActivityResultLauncher<Intent>,
    attachments: List<Attachment?>,
    navigationType: MediaEditorActivity.NavigationType,
) = launchMediaEditor(this, launcher, attachments.filterNotNull(), navigationType)
