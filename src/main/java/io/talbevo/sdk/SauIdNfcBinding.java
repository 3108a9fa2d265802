package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout sau_id_nfc: the root and one view per id the reader screen's callers use. */
public final class SauIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View progressView;
    public final View successView;
    public final ImageView animationView;
    public final View imageView1;
    public final View imageView2;
    public final View imageViewFail;

    private SauIdNfcBinding(LinearLayout root, View progressView, View successView, ImageView animationView, View imageView1, View imageView2, View imageViewFail) {
        this.root = root;
        this.progressView = progressView;
        this.successView = successView;
        this.animationView = animationView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageViewFail = imageViewFail;
    }

    public static SauIdNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SauIdNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sau_id_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SauIdNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(view, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.success_view;
            View successView = ViewBindings.findChildViewById(view, id);
            if (successView == null) {
                break missingId;
            }
            id = R.id.animation_view;
            ImageView animationView = ViewBindings.findChildViewById(view, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.image_view_1;
            View imageView1 = ViewBindings.findChildViewById(view, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = R.id.image_view_2;
            View imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.image_view_fail;
            View imageViewFail = ViewBindings.findChildViewById(view, id);
            if (imageViewFail == null) {
                break missingId;
            }
            return new SauIdNfcBinding((LinearLayout) view, progressView, successView, animationView, imageView1, imageView2, imageViewFail);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
