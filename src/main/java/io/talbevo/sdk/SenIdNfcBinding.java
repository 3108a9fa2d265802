package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout sen_id_nfc: the root and one view per id the reader screen's callers use. */
public final class SenIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View progressLayout;
    public final View doneLayout;
    public final ImageView animationImage;
    public final View takePhotoBtn;
    public final View cancelPhotoBtn;
    public final View imageView;

    private SenIdNfcBinding(LinearLayout root, View progressLayout, View doneLayout, ImageView animationImage, View takePhotoBtn, View cancelPhotoBtn, View imageView) {
        this.root = root;
        this.progressLayout = progressLayout;
        this.doneLayout = doneLayout;
        this.animationImage = animationImage;
        this.takePhotoBtn = takePhotoBtn;
        this.cancelPhotoBtn = cancelPhotoBtn;
        this.imageView = imageView;
    }

    public static SenIdNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SenIdNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sen_id_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SenIdNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.progress_layout;
            View progressLayout = ViewBindings.findChildViewById(view, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.done_layout;
            View doneLayout = ViewBindings.findChildViewById(view, id);
            if (doneLayout == null) {
                break missingId;
            }
            id = R.id.animation_image;
            ImageView animationImage = ViewBindings.findChildViewById(view, id);
            if (animationImage == null) {
                break missingId;
            }
            id = R.id.take_photo_btn;
            View takePhotoBtn = ViewBindings.findChildViewById(view, id);
            if (takePhotoBtn == null) {
                break missingId;
            }
            id = R.id.cancel_photo_btn;
            View cancelPhotoBtn = ViewBindings.findChildViewById(view, id);
            if (cancelPhotoBtn == null) {
                break missingId;
            }
            id = R.id.image_view;
            View imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            return new SenIdNfcBinding((LinearLayout) view, progressLayout, doneLayout, animationImage, takePhotoBtn, cancelPhotoBtn, imageView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
