/*
 * Routes a click to one of three actions on the held receiver, chosen by $r8$classId: 0 forwards
 * to the media camera handler, 1 closes a text editor dialog and submits its text, and any other
 * value clears a ConfigurationChangeHandler's input. Each branch casts the receiver, so its type
 * must match the id.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import keyboard.DbBackendInitializer;

import binding.GroupEventsViewModel;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.velvilix.ui.mediaview.editor.painter.texter.MediaTextEditorDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import handlers.ConfigurationChangeHandler;

// Click listener shared by several views; $r8$classId selects the action run on the receiver.
public final class ViewClickListener implements View.OnClickListener {
    public final int $r8$classId;
    /**
     * Function1 for id 0, MediaTextEditorDialogFragment for 1, ConfigurationChangeHandler
     * otherwise; a mismatch throws ClassCastException on click.
     */
    public final Object receiver;

    public ViewClickListener(Object obj, int classId) {
        this.$r8$classId = classId;
        this.receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MediaAttachmentDelegateImpl.invokeCameraClick(view, (Function1) this.receiver);
                return;
            case 1:
                MediaTextEditorDialogFragment mediaTextEditorDialogFragment = (MediaTextEditorDialogFragment) this.receiver;
                // Keyboard is hidden and the dialog dismissed before the text is read, so the
                // dialog closes even when nothing is submitted.
                DbBackendInitializer.hideKeyboard(mediaTextEditorDialogFragment);
                mediaTextEditorDialogFragment.dismiss();
                String text = String.valueOf(((GroupEventsViewModel) mediaTextEditorDialogFragment.getViewDataBinding()).editText.getText());
                Function2 callback = mediaTextEditorDialogFragment.onTextSubmitted;
                if (callback != null) {
                    // Empty text cancels the callback, so onTextSubmitted only sees non-empty
                    // strings; an untouched field just closes the dialog.
                    if (TextUtils.isEmpty(text)) {
                        callback = null;
                    }
                    if (callback != null) {
                        callback.invoke(text, mediaTextEditorDialogFragment.textAttributes);
                        return;
                    }
                    return;
                }
                return;
            default:
                ConfigurationChangeHandler configurationChangeHandler = (ConfigurationChangeHandler) this.receiver;
                EditText editText = configurationChangeHandler.editText;
                // With no edit text bound nothing happens, not even onInputCleared; a null
                // Editable still reaches onInputCleared.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    configurationChangeHandler.onInputCleared();
                    return;
                }
                return;
        }
    }
}
