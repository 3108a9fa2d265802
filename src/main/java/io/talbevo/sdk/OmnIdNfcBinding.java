package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout omn_id_nfc: the root and one view per id the reader screen's callers use. */
public final class OmnIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View scanProgressLayout;
    public final View scanDoneLayout;
    public final ImageView animationImage;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    private OmnIdNfcBinding(LinearLayout root, View scanProgressLayout, View scanDoneLayout, ImageView animationImage, View firstView, View secondView, View thirdView) {
        this.root = root;
        this.scanProgressLayout = scanProgressLayout;
        this.scanDoneLayout = scanDoneLayout;
        this.animationImage = animationImage;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public static OmnIdNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OmnIdNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.omn_id_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OmnIdNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.scan_progress_layout;
            View scanProgressLayout = ViewBindings.findChildViewById(view, id);
            if (scanProgressLayout == null) {
                break missingId;
            }
            id = R.id.scan_done_layout;
            View scanDoneLayout = ViewBindings.findChildViewById(view, id);
            if (scanDoneLayout == null) {
                break missingId;
            }
            id = R.id.animation_image;
            ImageView animationImage = ViewBindings.findChildViewById(view, id);
            if (animationImage == null) {
                break missingId;
            }
            id = R.id.first_view;
            View firstView = ViewBindings.findChildViewById(view, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.second_view;
            View secondView = ViewBindings.findChildViewById(view, id);
            if (secondView == null) {
                break missingId;
            }
            id = R.id.third_view;
            View thirdView = ViewBindings.findChildViewById(view, id);
            if (thirdView == null) {
                break missingId;
            }
            return new OmnIdNfcBinding((LinearLayout) view, scanProgressLayout, scanDoneLayout, animationImage, firstView, secondView, thirdView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
