package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class NfcReaderBinding implements ViewBinding {
    public final LinearLayout root;

    private NfcReaderBinding(LinearLayout root) {
        this.root = root;
    }

    public static NfcReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NfcReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nfc_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NfcReaderBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new NfcReaderBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
