/*
 * Implements one View.OnClickListener whose action depends on kind, casting target and payload to
 * the types that kind expects.
 */
package app.attachment.ui

import android.app.AlertDialog
import android.view.View
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.util.Attachment

/**
 * Kind 0 opens the attachment of an [AttachmentViewHolder]; any other kind
 * forwards a positive button click and dismisses the dialog.
 */
class ClickHandler(
  private val kind: Int,
  private val target: Any?,
  private val payload: Any?
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        // Kind 0 needs an AttachmentViewHolder and a Message, or the casts throw. The Attachment
        // combines holder fields set in bindItem with message fields, and its name is whatever the
        // label view shows now.
        val holder = target as AttachmentViewHolder<*>
        val message = payload as Message
        holder.itemClickListener.invoke(
          Attachment(
            message.uuid,
            holder.uri,
            holder.type,
            holder.mimeType,
            message.timeSent,
            holder.binding.textViewContactName.text.toString(),
            message.mediaThumbnail,
            message.body
          )
        )
      }
      else -> {
        // The nullable casts let a null listener or dialog skip its step; the listener runs before
        // the dialog is dismissed.
        val listener = target as DialogManager.DialogButtonListener?
        val dialog = payload as AlertDialog?
        listener?.onPositiveButtonClicked()
        dialog?.dismiss()
      }
    }
  }
}
