/*
 * Writes pasted or dropped clip text into the Editable of the TextView it is attached to. The
 * first clip item that yields text replaces the current selection. Each later item with text goes
 * in at the caret, preceded by a newline. When flag 1 is set, unstyled text is used instead of
 * styled text. Content from source 2 is handed back untouched; all other content is reported as
 * consumed.
 */
package app.fenletec;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Inserts the text of received clip items into the target TextView, replacing the current
 * selection with the first item and appending the others on new lines.
 */
public final class ContentReceiver implements OnReceiveContentListener {
    public ContentReceiver() {
    }

    @Override
    public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfoCompat) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfoCompat);
        }
        // Content from source 2 is not handled here and is returned unconsumed.
        if (contentInfoCompat.getSource() == 2) {
            return contentInfoCompat;
        }
        ContentInfoCompat payload = contentInfoCompat;
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean firstInserted = false;
        for (int index = 0; index < clip.getItemCount(); index++) {
            ClipData.Item item = clip.getItemAt(index);
            CharSequence itemText;
            // Flag 1 asks for plain text without styling.
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText != null) {
                if (!firstInserted) {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // The selection bounds may be reversed or -1, so they are ordered and clamped
                    // to a valid range. For example, start 7 and end 3 become 3..7, and -1 and -1
                    // become 0..0.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapsing the selection to the end of the range before replacing leaves a
                    // single caret position, which the later items read through getSelectionEnd.
                    Selection.setSelection(text, end);
                    text.replace(start, end, itemText);
                    firstInserted = true;
                } else {
                    // The newline and then the item text are each inserted at the current
                    // selection end, so the newline lands between the previous item and this one.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), itemText);
                }
            }
        }
        // Null tells the caller that the whole payload was consumed, including clip items that
        // produced no text.
        return null;
    }

}
