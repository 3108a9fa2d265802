/*
 * Creates or wraps the frame_image layout and exposes its option rows and icon as typed fields.
 * The one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * detached, adds the view to the parent when asked, and hands the root to bind. bind does all the
 * required-view checks, so both creation paths and any view inflated elsewhere go through the same
 * validation and the same error message.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * The chat's attachment popup: six option rows and the rotating close icon.
 */
public final class FrameImageBinding implements ViewBinding {
    /**
     * The layout's top view, cast in bind; getRoot returns it.
     */
    public final FrameLayout root;

    public final LinearLayoutCompat sendPhoto;

    public final LinearLayoutCompat sendLocation;

    public final LinearLayoutCompat sendVideo;

    public final LinearLayoutCompat sendAudio;

    public final LinearLayoutCompat sendDocument;

    public final LinearLayoutCompat sendPayment;

    public final AppCompatImageView icon;

    public FrameImageBinding(FrameLayout root, LinearLayoutCompat sendPhoto, LinearLayoutCompat sendLocation,
                             LinearLayoutCompat sendVideo, LinearLayoutCompat sendAudio, LinearLayoutCompat sendDocument,
                             LinearLayoutCompat sendPayment, AppCompatImageView icon) {
        this.root = root;
        this.sendPhoto = sendPhoto;
        this.sendLocation = sendLocation;
        this.sendVideo = sendVideo;
        this.sendAudio = sendAudio;
        this.sendDocument = sendDocument;
        this.sendPayment = sendPayment;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FrameImageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
        // added to some container.
        return inflate(inflater, null, false);
    }

    public static FrameImageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and calls addView itself, so parent must be non-null whenever
        // attachToParent is true; a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.frame_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sendPhoto;
            // findChildViewById is generic, so no cast is written; a view of the wrong class still
            // fails with ClassCastException at this assignment.
            LinearLayoutCompat sendPhoto = ViewBindings.findChildViewById(rootView, id);
            if (sendPhoto == null) {
                break missingId;
            }
            id = R.id.sendLocation;
            LinearLayoutCompat sendLocation = ViewBindings.findChildViewById(rootView, id);
            if (sendLocation == null) {
                break missingId;
            }
            id = R.id.sendVideo;
            LinearLayoutCompat sendVideo = ViewBindings.findChildViewById(rootView, id);
            if (sendVideo == null) {
                break missingId;
            }
            id = R.id.sendAudio;
            LinearLayoutCompat sendAudio = ViewBindings.findChildViewById(rootView, id);
            if (sendAudio == null) {
                break missingId;
            }
            id = R.id.sendDocument;
            LinearLayoutCompat sendDocument = ViewBindings.findChildViewById(rootView, id);
            if (sendDocument == null) {
                break missingId;
            }
            id = R.id.sendPayment;
            LinearLayoutCompat sendPayment = ViewBindings.findChildViewById(rootView, id);
            if (sendPayment == null) {
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Reached only after all seven lookups passed.
            return new FrameImageBinding((FrameLayout) rootView, sendPhoto, sendLocation, sendVideo, sendAudio, sendDocument, sendPayment, icon);
        }
        // The label and this String are both named missingId; Java keeps labels and variables in
        // separate namespaces, so they do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
