package io.talbevo.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import pl.droidsonroids.gif.GifImageView;

public final class HelpScreenBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView helpButton;

    public final Button scanButton;

    public final TextView description;

    public final GifImageView image;

    public final TextView pageNumber;

    public final TextView title;

    public HelpScreenBinding(FrameLayout root, TextView helpButton, Button scanButton, TextView description, GifImageView image, TextView pageNumber, TextView title) {
        this.root = root;
        this.helpButton = helpButton;
        this.scanButton = scanButton;
        this.description = description;
        this.image = image;
        this.pageNumber = pageNumber;
        this.title = title;
    }

    /**
     * Looks up every required child in order; the first missing one is named in the exception.
     */
    public static HelpScreenBinding bind(View view) {
        // Holds the last ID tried, so the error names the view that was not found.
        int id;
        id = R.id.btnHelp;
        TextView helpButton = (TextView) ViewBindings.findChildViewById(view, id);
        if (helpButton != null) {
            id = R.id.btnScan;
            Button scanButton = (Button) ViewBindings.findChildViewById(view, id);
            if (scanButton != null) {
                id = R.id.description;
                TextView description = (TextView) ViewBindings.findChildViewById(view, id);
                if (description != null) {
                    id = R.id.image;
                    GifImageView image = (GifImageView) ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = R.id.page_number;
                        TextView pageNumber = (TextView) ViewBindings.findChildViewById(view, id);
                        if (pageNumber != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {

                                // The root view itself must be a FrameLayout, or this cast fails.
                                return new HelpScreenBinding((FrameLayout) view, helpButton, scanButton,
                                        description, image, pageNumber, title);
                            }
                        }
                    }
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
