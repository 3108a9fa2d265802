package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout nfc_reader: the root and one view per id the reader screen's callers use. */
public final class NfcReaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final View progressLayout;
    public final View successLayout;
    public final ImageView animationImage;
    public final ProgressBar progressBar;
    public final View progressText;
    public final View progressDetail;
    public final View statusView;

    private NfcReaderBinding(LinearLayout root, View progressLayout, View successLayout, ImageView animationImage, ProgressBar progressBar, View progressText, View progressDetail, View statusView) {
        this.root = root;
        this.progressLayout = progressLayout;
        this.successLayout = successLayout;
        this.animationImage = animationImage;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.progressDetail = progressDetail;
        this.statusView = statusView;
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
            id = R.id.animation_image;
            ImageView animationImage = ViewBindings.findChildViewById(view, id);
            if (animationImage == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            View progressText = ViewBindings.findChildViewById(view, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.progress_detail;
            View progressDetail = ViewBindings.findChildViewById(view, id);
            if (progressDetail == null) {
                break missingId;
            }
            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(view, id);
            if (statusView == null) {
                break missingId;
            }
            return new NfcReaderBinding((LinearLayout) view, progressLayout, successLayout, animationImage, progressBar, progressText, progressDetail, statusView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
