package io.talbevo.sdk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    public final RelativeLayout root;

    public final ImageButton backButton;

    public final TextView rightText;

    public ToolbarBinding(RelativeLayout root, ImageButton backButton, TextView rightText) {
        this.root = root;
        this.backButton = backButton;
        this.rightText = rightText;
    }

    /**
     * The logo is checked for presence but not kept in the binding.
     */
    public static ToolbarBinding bind(View view) {
        int id;
        id = R.id.btnBack;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.btnRight;
            TextView rightText = (TextView) ViewBindings.findChildViewById(view, id);
            if (rightText != null) {
                id = R.id.logo;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(view, id);
                if (logo != null) {

                    // The root view must be a RelativeLayout, or this cast fails.
                    return new ToolbarBinding((RelativeLayout) view, backButton, rightText);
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
