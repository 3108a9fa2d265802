package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout nfc_activity: the root and one view per id the reader screen's callers use. */
public final class NfcActivityBinding implements ViewBinding {
    public final LinearLayout root;

    public final View readingView;
    public final View doneView;
    public final ImageView animationImage;
    public final View readingLayout;
    public final View readingLabel;
    public final View readingProgress;

    private NfcActivityBinding(LinearLayout root, View readingView, View doneView, ImageView animationImage, View readingLayout, View readingLabel, View readingProgress) {
        this.root = root;
        this.readingView = readingView;
        this.doneView = doneView;
        this.animationImage = animationImage;
        this.readingLayout = readingLayout;
        this.readingLabel = readingLabel;
        this.readingProgress = readingProgress;
    }

    public static NfcActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NfcActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nfc_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NfcActivityBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.reading_view;
            View readingView = ViewBindings.findChildViewById(view, id);
            if (readingView == null) {
                break missingId;
            }
            id = R.id.done_view;
            View doneView = ViewBindings.findChildViewById(view, id);
            if (doneView == null) {
                break missingId;
            }
            id = R.id.animation_image;
            ImageView animationImage = ViewBindings.findChildViewById(view, id);
            if (animationImage == null) {
                break missingId;
            }
            id = R.id.reading_layout;
            View readingLayout = ViewBindings.findChildViewById(view, id);
            if (readingLayout == null) {
                break missingId;
            }
            id = R.id.reading_label;
            View readingLabel = ViewBindings.findChildViewById(view, id);
            if (readingLabel == null) {
                break missingId;
            }
            id = R.id.reading_progress;
            View readingProgress = ViewBindings.findChildViewById(view, id);
            if (readingProgress == null) {
                break missingId;
            }
            return new NfcActivityBinding((LinearLayout) view, readingView, doneView, animationImage, readingLayout, readingLabel, readingProgress);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
