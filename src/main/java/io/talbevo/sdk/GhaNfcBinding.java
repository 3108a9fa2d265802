package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of layout gha_nfc: the root and one view per id the reader screen's callers use. */
public final class GhaNfcBinding implements ViewBinding {
    public final LinearLayout root;

    public final View scanningView;
    public final View doneView;
    public final ImageView animationView;
    public final View readProgress;
    public final View readStatusIcon;
    public final View readStatusText;

    private GhaNfcBinding(LinearLayout root, View scanningView, View doneView, ImageView animationView, View readProgress, View readStatusIcon, View readStatusText) {
        this.root = root;
        this.scanningView = scanningView;
        this.doneView = doneView;
        this.animationView = animationView;
        this.readProgress = readProgress;
        this.readStatusIcon = readStatusIcon;
        this.readStatusText = readStatusText;
    }

    public static GhaNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GhaNfcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gha_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GhaNfcBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.scanning_view;
            View scanningView = ViewBindings.findChildViewById(view, id);
            if (scanningView == null) {
                break missingId;
            }
            id = R.id.done_view;
            View doneView = ViewBindings.findChildViewById(view, id);
            if (doneView == null) {
                break missingId;
            }
            id = R.id.animation_view;
            ImageView animationView = ViewBindings.findChildViewById(view, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.read_progress;
            View readProgress = ViewBindings.findChildViewById(view, id);
            if (readProgress == null) {
                break missingId;
            }
            id = R.id.read_status_icon;
            View readStatusIcon = ViewBindings.findChildViewById(view, id);
            if (readStatusIcon == null) {
                break missingId;
            }
            id = R.id.read_status_text;
            View readStatusText = ViewBindings.findChildViewById(view, id);
            if (readStatusText == null) {
                break missingId;
            }
            return new GhaNfcBinding((LinearLayout) view, scanningView, doneView, animationView, readProgress, readStatusIcon, readStatusText);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
