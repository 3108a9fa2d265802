/*
 * Places the cursor of an AppCompatEditText after its last character when run.
 */
package app.focus;

import androidx.appcompat.widget.AppCompatEditText;

public final class MoveCursorToEndRunnable implements Runnable {
    public final AppCompatEditText editText;

    public MoveCursorToEndRunnable(AppCompatEditText appCompatEditText) {
        this.editText = appCompatEditText;
    }

    @Override
    public final void run() {
        AppCompatEditText appCompatEditText = this.editText;
        // The length is the index just past the last character. For "abc" the cursor goes to 3,
        // and for empty text it goes to 0.
        appCompatEditText.setSelection(appCompatEditText.getText().length());
    }
}
