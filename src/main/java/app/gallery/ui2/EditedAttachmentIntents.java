/*
 * Reads the "edited_attachments" list of EditedAttachment parcelables from an Intent.
 */
package app.gallery.ui2;

import android.content.Intent;

import com.app.velvilix.conversation.main.ui.util.EditedAttachment;

import java.util.ArrayList;

public final class EditedAttachmentIntents {
    public static ArrayList<EditedAttachment> getEditedAttachments(Intent intent) {
        // This typed overload needs API 33 or later, and it gives null when the extra is absent.
        Object editedAttachments = intent.getParcelableArrayListExtra("edited_attachments", EditedAttachment.class);
        return (ArrayList<EditedAttachment>) editedAttachments;
    }
}
