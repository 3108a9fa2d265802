/*
 * Turns a tap into an attachment-click action holding the attachment and its position, passed to
 * the host's click handler.
 */
package app.attachment;

import android.view.View;

import com.app.velvilix.conversation.main.ui.util.Attachment;
import com.app.velvilix.ui.mediaview.editor.EditorViewModel;

import app.media.attachment.ClickAction;

public final class AttachmentClickListener implements View.OnClickListener {
  public final AttachmentHost host;

  public final int position;

  public final Attachment attachment;

  public AttachmentClickListener(AttachmentHost attachmentHost, int i, Attachment attachment) {

    this.host = attachmentHost;

    this.position = i;

    this.attachment = attachment;
  }

  @Override
  public final void onClick(View view) {

    // Read at click time, so a handler set after construction still gets taps; with none set the
    // tap is ignored.
    ClickAction clickAction = this.host.clickAction;
    if (clickAction != null) {
      clickAction.invoke(new EditorViewModel.Action.AttachmentClick(this.attachment, this.position));
    }
  }
}
