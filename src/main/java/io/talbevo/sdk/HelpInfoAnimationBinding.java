package io.talbevo.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import pl.droidsonroids.gif.GifImageView;

public final class HelpInfoAnimationBinding implements ViewBinding {
    public final FrameLayout root;

    public final GifImageView image;

    public final TextView pageNumber;

    public final TextView title;

    public HelpInfoAnimationBinding(FrameLayout root, GifImageView image, TextView pageNumber, TextView title) {
        this.root = root;
        this.image = image;
        this.pageNumber = pageNumber;
        this.title = title;
    }

    public static HelpInfoAnimationBinding bind(View view) {
        int id;
        id = R.id.image;
        GifImageView image = (GifImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.page_number;
            TextView pageNumber = (TextView) ViewBindings.findChildViewById(view, id);
            if (pageNumber != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    return new HelpInfoAnimationBinding((FrameLayout) view, image, pageNumber, title);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
