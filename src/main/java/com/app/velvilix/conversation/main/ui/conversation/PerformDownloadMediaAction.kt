/*
 * Downloads media at once for known contacts, but first shows a custom caution dialog for unknown
 * ones. The dialog view is inflated and checked for its button row, title and description; the
 * first missing one ends in an exception naming its ID.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import app.ui.binding.TwoButtonLayoutBinding

private fun ConversationCommonOperationExtendedFragment.performDownloadMediaAction(
    isUnknownContact: Boolean,
    event: Events.DownloadMedia,
    message: Message
) {
    if (isUnknownContact) {
        val context: Context = requireContext()
        val cancel: () -> Unit = event.onCancelDownloadMedia
        val confirm = { checkIsInternetAndDownloadMedia(message) }

        val dialog = AlertDialog.Builder(context).create()

        // With a null parent, the root's XML layout params are not applied.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_confirmation_caution, null as ViewGroup?, false)

        // Bind the included button row and make sure the required text views exist
        var missingId = R.id.layout_buttons
        // missingId is updated before each lookup, so the exception below names whichever view was
        // absent.
        val buttonsView = ViewBindings.findChildViewById<View>(view, missingId)
        if (buttonsView != null) {
            val binding = TwoButtonLayoutBinding.bind(buttonsView)
            missingId = R.id.tv_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) != null) {
                missingId = R.id.tv_description
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) != null) {
                    // The cast needs the layout root to be a ConstraintLayout, or it throws.
                    dialog.setView(view as ConstraintLayout)
                    val cancelButton = binding.firstButton
                    val downloadButton = binding.secondButton
                    val downloadText = context.getString(R.string.download)
                    // Only the second button's label is set here; the first keeps its layout text.
                    downloadButton.setText(downloadText)
                    downloadButton.setOnClickListener {
                        confirm()
                        dialog.dismiss()
                    }
                    cancelButton.setOnClickListener { dialog.dismiss() }
                    // Fires on every dismissal, so the cancel callback also runs after the
                    // Download button's confirm() and dismiss().
                    dialog.setOnDismissListener { cancel() }
                    val window = dialog.getWindow()
                    if (window != null) {
                        // Clears the window background so only the custom layout's own drawing
                        // shows.
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                    }

                    dialog.show()
                    // Returning here skips the missing-view exception below.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    } else {
        // Known contacts skip the dialog and go straight to the download routine.
        checkIsInternetAndDownloadMedia(message)
    }
}
