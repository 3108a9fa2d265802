package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout bhr_nfc: the root and one view per id the reader screen's callers use. */
public final class BhrNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View inProgressView;
    public final View doneView;
    public final ImageView animationImage;
    public final View readingProgressView;
    public final View readingStatusView;
    public final View readingInfoView;

    private BhrNfcBinding(LinearLayout root, View inProgressView, View doneView, ImageView animationImage, View readingProgressView, View readingStatusView, View readingInfoView) {
        this.root = root;
        this.inProgressView = inProgressView;
        this.doneView = doneView;
        this.animationImage = animationImage;
        this.readingProgressView = readingProgressView;
        this.readingStatusView = readingStatusView;
        this.readingInfoView = readingInfoView;
    }

    public static BhrNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BhrNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bhr_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BhrNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.in_progress_view;
            View inProgressView = ViewBindings.findChildViewById(view, id);
            if (inProgressView == null) {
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
            id = R.id.reading_progress_view;
            View readingProgressView = ViewBindings.findChildViewById(view, id);
            if (readingProgressView == null) {
                break missingId;
            }
            id = R.id.reading_status_view;
            View readingStatusView = ViewBindings.findChildViewById(view, id);
            if (readingStatusView == null) {
                break missingId;
            }
            id = R.id.reading_info_view;
            View readingInfoView = ViewBindings.findChildViewById(view, id);
            if (readingInfoView == null) {
                break missingId;
            }
            return new BhrNfcBinding((LinearLayout) view, inProgressView, doneView, animationImage, readingProgressView, readingStatusView, readingInfoView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
