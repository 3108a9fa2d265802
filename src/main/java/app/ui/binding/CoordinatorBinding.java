/*
 * Wraps a view that was already inflated elsewhere and whose root is a CoordinatorLayout; there is
 * no inflate method, so the caller supplies the view. bind looks up each required child in order
 * and keeps the current ID in a variable, so a missing one produces an exception naming it. It
 * returns the binding only when every lookup succeeded.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class CoordinatorBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it.
     */
    public final CoordinatorLayout root;

    public final ConstraintLayout layout;

    /**
     * A ConstraintLayout Group draws nothing; it applies visibility to the views it references, so
     * hiding it hides them together.
     */
    public final Group group;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public CoordinatorBinding(CoordinatorLayout root, ConstraintLayout layout, Group group,
                              AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText,
                              AppCompatTextView subtitleText) {
        this.root = root;
        this.layout = layout;
        this.group = group;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * rootView must be the layout's root itself, because lookups search only below it and the
     * final cast needs a CoordinatorLayout.
     */
    public static CoordinatorBinding bind(View rootView) {
        // Holds the ID being looked up, so the throw after the block names the view that was
        // absent.
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.layout;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.group;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.leftIcon;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.leftIcon2;
            AppCompatImageView leftIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon2 == null) {
                break missingId;
            }
            id = R.id.rightIcon;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // Every argument here was checked for null above, so the constructor receives only
            // views that were found.
            return new CoordinatorBinding((CoordinatorLayout) rootView, layout, group, leftIcon, rightIcon, titleText, subtitleText);
        }
        // Resources.getResourceName turns the numeric ID into its package:id/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
