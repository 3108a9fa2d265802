package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UqReadUaeIdActivityReaderUaeIdBinding implements ViewBinding {
    public final LinearLayout root;

    public final UqCoreToolbarSkipBinding toolbar;

    public final View progressView;
    public final View successView;
    public final ImageView animationView;
    public final View readingProgressView;
    public final View readingStatusView;
    public final View readingHintView;

    public UqReadUaeIdActivityReaderUaeIdBinding(LinearLayout root, UqCoreToolbarSkipBinding toolbar, View progressView, View successView, ImageView animationView, View readingProgressView, View readingStatusView, View readingHintView) {
        this.root = root;
        this.toolbar = toolbar;
        this.progressView = progressView;
        this.successView = successView;
        this.animationView = animationView;
        this.readingProgressView = readingProgressView;
        this.readingStatusView = readingStatusView;
        this.readingHintView = readingHintView;
    }

    public static UqReadUaeIdActivityReaderUaeIdBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.uq_read_uae_id_activity_reader_uae_id, null, false);
        return bind(root);
    }

    public static UqReadUaeIdActivityReaderUaeIdBinding bind(View view) {
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        missingId: {
            if (toolbar == null) {
                break missingId;
            }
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
            id = R.id.reading_hint_view;
            View readingHintView = ViewBindings.findChildViewById(view, id);
            if (readingHintView == null) {
                break missingId;
            }
            return new UqReadUaeIdActivityReaderUaeIdBinding((LinearLayout) view, UqCoreToolbarSkipBinding.bind(toolbar), progressView, successView, animationView, readingProgressView, readingStatusView, readingHintView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
