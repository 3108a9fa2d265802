package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout mar_id_nfc: the root and one view per id the reader screen's callers use. */
public final class MarIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View readingContainer;
    public final View doneContainer;
    public final ImageView animationImage;
    public final View readingAnimation;
    public final View readingProgress;
    public final View readingStatus;

    private MarIdNfcBinding(LinearLayout root, View readingContainer, View doneContainer, ImageView animationImage, View readingAnimation, View readingProgress, View readingStatus) {
        this.root = root;
        this.readingContainer = readingContainer;
        this.doneContainer = doneContainer;
        this.animationImage = animationImage;
        this.readingAnimation = readingAnimation;
        this.readingProgress = readingProgress;
        this.readingStatus = readingStatus;
    }

    public static MarIdNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MarIdNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mar_id_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarIdNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.reading_container;
            View readingContainer = ViewBindings.findChildViewById(view, id);
            if (readingContainer == null) {
                break missingId;
            }
            id = R.id.done_container;
            View doneContainer = ViewBindings.findChildViewById(view, id);
            if (doneContainer == null) {
                break missingId;
            }
            id = R.id.animation_image;
            ImageView animationImage = ViewBindings.findChildViewById(view, id);
            if (animationImage == null) {
                break missingId;
            }
            id = R.id.reading_animation;
            View readingAnimation = ViewBindings.findChildViewById(view, id);
            if (readingAnimation == null) {
                break missingId;
            }
            id = R.id.reading_progress;
            View readingProgress = ViewBindings.findChildViewById(view, id);
            if (readingProgress == null) {
                break missingId;
            }
            id = R.id.reading_status;
            View readingStatus = ViewBindings.findChildViewById(view, id);
            if (readingStatus == null) {
                break missingId;
            }
            return new MarIdNfcBinding((LinearLayout) view, readingContainer, doneContainer, animationImage, readingAnimation, readingProgress, readingStatus);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
