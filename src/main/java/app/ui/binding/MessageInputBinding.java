/*
 * Inflates or binds the media caption layout and exposes its two icons, the message input and a
 * toggle. The inflate overloads inflate the layout, optionally attach it, and then delegate to
 * bind. bind verifies six views in a fixed order, recording each ID before its lookup, so the
 * first missing one is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.widget.EditMessage;

public final class MessageInputBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final EditMessage messageInput;

    public final ToggleButton toggle;

    public MessageInputBinding(ConstraintLayout rootView,
            AppCompatImageView leftIcon, AppCompatImageView rightIcon,
            EditMessage messageInput, ToggleButton toggle) {
        this.root = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.messageInput = messageInput;
        this.toggle = toggle;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root has no container
     * layout parameters.
     */
    public static MessageInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, and attaching is done separately with addView. A
     * true attachToParent needs a non-null parent.
     */
    public static MessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.layout_media_caption, parent, false);
        // The view is added before bind runs. If bind then throws, the root has already been added
        // to parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Accepts an already inflated view. scroll_view1 and title_layout must be present but are not
     * stored in the result.
     */
    public static MessageInputBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.left_icon;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.right_icon;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.scroll_view1;
            // The lookup is cast to RelativeLayout even though the ID is scroll_view1. A different
            // view type under that ID fails with ClassCastException rather than the missing-view
            // exception.
            RelativeLayout scrollView1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }
            id = R.id.title_layout;
            ConstraintLayout textMessageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (textMessageContainer == null) {
                break missingId;
            }
            id = R.id.message_input2;
            EditMessage messageInput = (EditMessage) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.toggle;
            ToggleButton toggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new MessageInputBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                    messageInput, toggle);
        }
        // The message uses the resource name of the id recorded just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
