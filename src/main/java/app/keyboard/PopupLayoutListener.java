/*
 * Tracks the soft keyboard height on each layout pass of the activity's root view and tells the
 * popup when it changes.
 */
package app.keyboard;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightPopup popup;

    public PopupLayoutListener(KeyboardHeightPopup popup) {
        this.popup = popup;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        KeyboardHeightPopup popup = this.popup;
        // Above Android 10 the height comes straight from window insets. Older versions instead
        // post a KeyboardHeightUpdater to the input view after 100 ms.
        if (sdkInt > Build.VERSION_CODES.Q) {
            Activity activity = popup.getActivity();
            View rootView = activity.getWindow().getDecorView().getRootView();
            int configOrientation = activity.getResources().getConfiguration().orientation;
            WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(rootView);
            // A root view that isn't attached yet has no insets, so the stored height stays
            // unchanged.
            if (rootWindowInsets != null) {
                rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
                // Type 8 is the IME and type 2 the navigation bars, so the navigation bar under
                // the keyboard is excluded. For example, an IME bottom of 900 minus a bar of 48
                // gives 852.
                int bottom = rootWindowInsets.getInsets(8).bottom - rootWindowInsets.getInsets(2).bottom;
                // A negative difference, such as 0 minus 48 while the keyboard is hidden, is
                // clamped to 0.
                int i = bottom >= 0 ? bottom : 0;
                // Only a change is reported, so repeated layouts at the same height don't notify.
                if (i != popup.getLastKeyboardHeight()) {
                    popup.notifyHeightChanged(i);
                }
                popup.setLastKeyboardHeight(i);
                return;
            }
            return;
        }
        popup.getClass();
        popup.getInputView().postDelayed(new KeyboardHeightUpdater(popup), 100L);
    }
}
