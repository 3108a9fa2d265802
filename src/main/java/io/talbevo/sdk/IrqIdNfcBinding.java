package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class IrqIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    private IrqIdNfcBinding(LinearLayout root) {
        this.root = root;
    }

    public static IrqIdNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IrqIdNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.irq_id_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IrqIdNfcBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IrqIdNfcBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
