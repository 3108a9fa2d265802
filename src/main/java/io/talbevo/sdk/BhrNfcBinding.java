package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class BhrNfcBinding implements ViewBinding {
    public final LinearLayout root;

    private BhrNfcBinding(LinearLayout root) {
        this.root = root;
    }

    public static BhrNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BhrNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bhr_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BhrNfcBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BhrNfcBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
