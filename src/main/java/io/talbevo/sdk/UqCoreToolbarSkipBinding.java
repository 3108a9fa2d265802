package io.talbevo.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UqCoreToolbarSkipBinding implements ViewBinding {
    public final RelativeLayout root;

    public final ImageButton btnBack;

    public final Button btnSkip;

    public UqCoreToolbarSkipBinding(RelativeLayout root, ImageButton btnBack, Button btnSkip) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSkip = btnSkip;
    }

    public static UqCoreToolbarSkipBinding bind(View view) {
        int id;
        id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.btnSkip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(view, id);
            if (btnSkip != null) {
                return new UqCoreToolbarSkipBinding((RelativeLayout) view, btnBack, btnSkip);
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
