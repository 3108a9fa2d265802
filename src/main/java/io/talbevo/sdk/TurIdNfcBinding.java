package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout tur_id_nfc: the root and one view per id the reader screen's callers use. */
public final class TurIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View progressLayout;
    public final View successLayout;
    public final ImageView animationView;
    public final View progressContainer;
    public final View progressText;
    public final View progressIndicator;

    private TurIdNfcBinding(LinearLayout root, View progressLayout, View successLayout, ImageView animationView, View progressContainer, View progressText, View progressIndicator) {
        this.root = root;
        this.progressLayout = progressLayout;
        this.successLayout = successLayout;
        this.animationView = animationView;
        this.progressContainer = progressContainer;
        this.progressText = progressText;
        this.progressIndicator = progressIndicator;
    }

    public static TurIdNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TurIdNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tur_id_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TurIdNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.progress_layout;
            View progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.success_layout;
            View successLayout = ViewBindings.findChildViewById(view, id);
            if (successLayout == null) {
                break missingId;
            }
            id = R.id.animation_view;
            ImageView animationView = ViewBindings.findChildViewById(view, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.progress_container;
            View progressContainer = ViewBindings.findChildViewById(view, id);
            if (progressContainer == null) {
                break missingId;
            }
            id = R.id.progress_text;
            View progressText = ViewBindings.findChildViewById(view, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            View progressIndicator = ViewBindings.findChildViewById(view, id);
            if (progressIndicator == null) {
                break missingId;
            }
            return new TurIdNfcBinding((LinearLayout) view, progressLayout, successLayout, animationView, progressContainer, progressText, progressIndicator);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
