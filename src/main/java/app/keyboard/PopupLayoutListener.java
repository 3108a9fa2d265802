package app.keyboard;

import C2.B0_2;
import C2.k0_2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import app.compat.InputConnectionHelper;

import java.util.WeakHashMap;

/**
 * Tracks keyboard height on each global layout.
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightPopup popup;

    public PopupLayoutListener(KeyboardHeightPopup popup) {
        this.popup = popup;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        KeyboardHeightPopup popup = this.popup;
        // On API 30 and above, the height is read from root window insets. Older versions fall
        // back to a delayed updater.
        if (sdkInt > 29) {
            Activity activity = popup.activity;
            View rootView = activity.getWindow().getDecorView().getRootView();
            int configOrientation = activity.getResources().getConfiguration().orientation;
            WeakHashMap<View, k0_2> weakHashMap = InputConnectionHelper.animatorMap;
            B0_2 rootWindowInsets = InputConnectionHelper.RootInsets.get(rootView);
            // If the view is not yet attached and has no insets, the layout pass is ignored.
            if (rootWindowInsets != null) {
                B0_2.k_2 avars = rootWindowInsets.a;
                avars.p(8);
                // The difference of two inset bottoms, for example 900 - 120 = 780.
                int bottom = avars.f(8).d_4 - avars.f(2).d_4;
                // A negative difference is clamped to 0, so the reported height is never below
                // zero.
                int i = bottom >= 0 ? bottom : 0;
                // Listeners are notified only on a change, so repeated layouts with the same
                // height are silent.
                if (i != popup.lastKeyboardHeight) {
                    popup.notifyHeightChanged(i);
                }
                popup.lastKeyboardHeight = i;
                return;
            }
            return;
        }
        popup.getClass();
        // The 100 ms delay lets the layout settle before the height is measured on older versions.
        popup.inputView.postDelayed(new KeyboardHeightUpdater(popup), 100L);
    }
}
