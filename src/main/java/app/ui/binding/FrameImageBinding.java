package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

    public static FrameImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameImageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btnPrivacy;
            LinearLayoutCompat btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }
            id = R.id.btnAll;
            LinearLayoutCompat btnAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAll == null) {
                break missingId;
            }
            id = R.id.btnSettings;
            LinearLayoutCompat btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.btnMedia;
            LinearLayoutCompat btnMedia = ViewBindings.findChildViewById(rootView, id);
            if (btnMedia == null) {
                break missingId;
            }
            id = R.id.btn;
            LinearLayoutCompat btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new FrameImageBinding((FrameLayout) rootView, toolbar, btnPrivacy, btnAll, btnSettings, btnMedia, btn, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
