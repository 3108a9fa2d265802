package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class GhaNfcBinding implements ViewBinding {
    public final LinearLayout root;

    private GhaNfcBinding(LinearLayout root) {
        this.root = root;
    }

    public static GhaNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GhaNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gha_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GhaNfcBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new GhaNfcBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
