/*
 * Inflates or binds the photo editor screen and exposes a color picker, a floating action button,
 * six tool icons and the photo editor view. The inflate overloads inflate the layout, optionally
 * add it to a parent, and then hand the root to bind. bind checks all nine views in a fixed order,
 * recording each ID first, so the first missing one is reported by its resource name. Every view
 * it finds is stored, and the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

import com.app.velvilix.util.views.VerticalSlideColorPicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class PhotoEditorScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final VerticalSlideColorPicker colorPicker;

    public final FloatingActionButton fab;

    public final PhotoEditorView photoEditorView;

    public final AppCompatImageView toolIconFive;

    public final AppCompatImageView toolIconFour;

    public final AppCompatImageView toolIconOne;

    public final AppCompatImageView toolIconSix;

    public final AppCompatImageView toolIconThree;

    public final AppCompatImageView toolIconTwo;

    public PhotoEditorScreenBinding(ConstraintLayout rootView,
            VerticalSlideColorPicker colorPicker, FloatingActionButton fab,
            AppCompatImageView toolIconFive, AppCompatImageView toolIconFour,
            AppCompatImageView toolIconOne, AppCompatImageView toolIconSix,
            AppCompatImageView toolIconThree, AppCompatImageView toolIconTwo,
            PhotoEditorView photoEditorView) {
        this.root = rootView;
        this.colorPicker = colorPicker;
        this.fab = fab;
        this.toolIconFive = toolIconFive;
        this.toolIconFour = toolIconFour;
        this.toolIconOne = toolIconOne;
        this.toolIconSix = toolIconSix;
        this.toolIconThree = toolIconThree;
        this.toolIconTwo = toolIconTwo;
        this.photoEditorView = photoEditorView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Equivalent to inflating with a null parent and no attachment.
     */
    public static PhotoEditorScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false. Attaching, when requested, happens through
     * addView before binding.
     */
    public static PhotoEditorScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_editor_screen, parent, false);
        // Requires a non-null parent when attachToParent is true. The root is added even if bind
        // then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated root containing these IDs. The tool icons are checked in the
     * order five, four, one, six, three, two.
     */
    public static PhotoEditorScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.color_picker;
            VerticalSlideColorPicker colorPicker = (VerticalSlideColorPicker) ViewBindings.findChildViewById(rootView, id);
            if (colorPicker == null) {
                break missingId;
            }
            // This screen's button uses fab2, not the fab ID from the editor screen.
            id = R.id.fab2;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.tool_icon_five;
            AppCompatImageView toolIconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIconFive == null) {
                break missingId;
            }
            id = R.id.tool_icon_four;
            AppCompatImageView toolIconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIconFour == null) {
                break missingId;
            }
            id = R.id.tool_icon_one;
            AppCompatImageView toolIconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIconOne == null) {
                break missingId;
            }
            id = R.id.tool_icon_six;
            AppCompatImageView toolIconSix = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIconSix == null) {
                break missingId;
            }
            id = R.id.tool_icon_three;
            AppCompatImageView toolIconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIconThree == null) {
                break missingId;
            }
            id = R.id.tool_icon_two;
            AppCompatImageView toolIconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIconTwo == null) {
                break missingId;
            }
            // The photo editor view is checked last, so it is reported only when every other view
            // is present.
            id = R.id.photo_editor_view;
            PhotoEditorView photoEditorView = (PhotoEditorView) ViewBindings.findChildViewById(rootView, id);
            if (photoEditorView == null) {
                break missingId;
            }
            // The constructor takes the icons in the same five, four, one, six, three, two order
            // and places photoEditorView last.
            return new PhotoEditorScreenBinding((ConstraintLayout) rootView, colorPicker, fab,
                    toolIconFive, toolIconFour, toolIconOne, toolIconSix, toolIconThree,
                    toolIconTwo, photoEditorView);
        }
        // Reached only through a break, naming the last ID assigned before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
