package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root frame and the icon.
 */
public final class FrameImageBinding implements ViewBinding {
    public final FrameLayout root;

    public final AppCompatImageView icon;

    // The LinearLayoutCompat views are accepted but not kept
    public FrameImageBinding(FrameLayout root, LinearLayoutCompat toolbar, LinearLayoutCompat btnPrivacy,
                             LinearLayoutCompat btnAll, LinearLayoutCompat btnSettings, LinearLayoutCompat btnMedia,
                             LinearLayoutCompat btn, AppCompatImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
