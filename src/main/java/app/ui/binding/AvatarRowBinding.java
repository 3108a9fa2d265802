/*
 * Binds an already inflated row by finding its avatar, icon and name children under a
 * ConstraintLayout root, so callers get typed fields instead of repeated lookups. The bind method
 * checks each required id in a fixed order and stops at the first one that is missing. It then
 * throws a NullPointerException that names that id by its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarRowBinding implements ViewBinding {
    public final AvatarView avatar;

    public final AppCompatImageView avatarIcon;

    public final AppCompatTextView nameText;

    public final ConstraintLayout root;

    public AvatarRowBinding(final ConstraintLayout root, final AppCompatImageView avatarIcon, final AvatarView avatar, final AppCompatTextView nameText) {
        this.root = root;
        this.avatarIcon = avatarIcon;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static AvatarRowBinding bind(final View rootView) {
        // The constraint_layout2 child is checked for presence only and is not kept in a field,
        // but bind still fails if the layout lacks it.
        int n = R.id.constraint_layout2;
        if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, n) != null) {
            n = R.id.avatarIcon;
            final AppCompatImageView avatarIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, n);
            if (avatarIcon != null) {
                n = R.id.avatarView;
                final AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(rootView, n);
                if (avatarView != null) {
                    n = R.id.nameText;
                    final AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, n);
                    if (textView != null) {
                        // rootView itself is cast to ConstraintLayout, so handing bind a root of
                        // another type ends in ClassCastException even when every child was found.
                        return new AvatarRowBinding((ConstraintLayout)rootView, avatarIcon, avatarView, textView);
                    }
                }
            }
        }
        // n always holds the id of the last lookup tried, so the message names the exact child
        // that was null; e.g. if avatarIcon is found but avatarView is not, n is R.id.avatarView
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }
}
