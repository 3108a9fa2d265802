package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout irq_id_nfc: the root and one view per id the reader screen's callers use. */
public final class IrqIdNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View readingContainer;
    public final View doneContainer;
    public final ImageView animationImage;
    public final View readingIndicator;
    public final View readingStatus;
    public final View readingHint;

    private IrqIdNfcBinding(LinearLayout root, View readingContainer, View doneContainer, ImageView animationImage, View readingIndicator, View readingStatus, View readingHint) {
        this.root = root;
        this.readingContainer = readingContainer;
        this.doneContainer = doneContainer;
        this.animationImage = animationImage;
        this.readingIndicator = readingIndicator;
        this.readingStatus = readingStatus;
        this.readingHint = readingHint;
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
            id = R.id.reading_indicator;
            View readingIndicator = ViewBindings.findChildViewById(view, id);
            if (readingIndicator == null) {
                break missingId;
            }
            id = R.id.reading_status;
            View readingStatus = ViewBindings.findChildViewById(view, id);
            if (readingStatus == null) {
                break missingId;
            }
            id = R.id.reading_hint;
            View readingHint = ViewBindings.findChildViewById(view, id);
            if (readingHint == null) {
                break missingId;
            }
            return new IrqIdNfcBinding((LinearLayout) view, readingContainer, doneContainer, animationImage, readingIndicator, readingStatus, readingHint);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
