/*
 * Binds the item_conversation layout. inflate creates it without attaching it, checks each
 * required child in order, and builds the binding only when every lookup returned a view. The
 * included text block is wrapped in a FlexTextBinding, and a missing view makes the method throw
 * with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RoundedImageView photo;

    public final AppCompatImageView icon;

    public final FlexTextBinding contentInclude;

    public final AppCompatTextView label;

    public ImageTextBinding(ConstraintLayout rootLayout, RoundedImageView photo, AppCompatImageView icon,
                            FlexTextBinding contentInclude, AppCompatTextView label) {
        this.rootLayout = rootLayout;
        this.photo = photo;
        this.icon = icon;
        this.contentInclude = contentInclude;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout parameters only; attaching is left to the caller.
        View root = inflater.inflate(R.layout.item_conversation, parent, false);
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the missing-view checks run.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.photo;
            RoundedImageView photo = (RoundedImageView) ViewBindings.findChildViewById(root, id);
            if (photo == null) {
                break missingId;
            }
            id = R.id.statusImage;
            // icon is the view under R.id.statusImage.
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.include_text_fields_vertical;
            View viewincludeTextFieldsVertical = ViewBindings.findChildViewById(root, id);
            if (viewincludeTextFieldsVertical == null) {
                break missingId;
            }
            FlexTextBinding contentInclude = FlexTextBinding.bind(viewincludeTextFieldsVertical);
            id = R.id.id_activity_topic;
            // label is the view under R.id.id_activity_topic.
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (label == null) {
                break missingId;
            }
            return new ImageTextBinding(rootLayout, photo, icon, contentInclude, label);
        }
        // id is updated before each lookup, so here it still holds the ID of the lookup that
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
