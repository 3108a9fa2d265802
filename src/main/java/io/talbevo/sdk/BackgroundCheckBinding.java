package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class BackgroundCheckBinding implements ViewBinding {
    public final LinearLayout root;

    private BackgroundCheckBinding(LinearLayout root) {
        this.root = root;
    }

    public static BackgroundCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BackgroundCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.background_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackgroundCheckBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BackgroundCheckBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
