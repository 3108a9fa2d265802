package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout passport_nfc: the root and one view per id the reader screen's callers use. */
public final class PassportNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View scanLayout;
    public final View doneLayout;
    public final ImageView doneImage;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    private PassportNfcBinding(LinearLayout root, View scanLayout, View doneLayout, ImageView doneImage, View firstView, View secondView, View thirdView) {
        this.root = root;
        this.scanLayout = scanLayout;
        this.doneLayout = doneLayout;
        this.doneImage = doneImage;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public static PassportNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PassportNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.passport_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PassportNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.scan_layout;
            View scanLayout = ViewBindings.findChildViewById(view, id);
            if (scanLayout == null) {
                break missingId;
            }
            id = R.id.done_layout;
            View doneLayout = ViewBindings.findChildViewById(view, id);
            if (doneLayout == null) {
                break missingId;
            }
            id = R.id.done_image;
            ImageView doneImage = ViewBindings.findChildViewById(view, id);
            if (doneImage == null) {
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
            return new PassportNfcBinding((LinearLayout) view, scanLayout, doneLayout, doneImage, firstView, secondView, thirdView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
