package app.painter;

import com.app.velvilix.ui.mediaview.editor.painter.ProgressDialogFragment;

/**
 * Callback giving the host the progress dialog once it is ready.
 */
public interface ProgressDialogListener {
    void onProgressDialogReady(ProgressDialogFragment dialog);
}
