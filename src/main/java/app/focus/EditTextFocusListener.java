/*
 * Focus listener for an AppCompatEditText. When the field gains focus, it posts
 * MoveCursorToEndRunnable so the cursor lands after the last character. In both cases it sets the
 * text color from the edit_text_unfocused resource.
 */
package app.focus;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import com.app.velvilix.R;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final AppCompatEditText editText;

    public EditTextFocusListener(AppCompatEditText appCompatEditText) {
        this.editText = appCompatEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AppCompatEditText appCompatEditText = this.editText;
        if (!hasFocus) {
            appCompatEditText.setTextColor(appCompatEditText.getContext().getColor(R.color.edit_text_unfocused));
        } else {
            // The cursor move is posted instead of run now, so the selection is set after the
            // current focus-change callback has returned.
            appCompatEditText.post(new MoveCursorToEndRunnable(appCompatEditText));
            appCompatEditText.setTextColor(appCompatEditText.getContext().getColor(R.color.edit_text_unfocused));
        }
    }
}
