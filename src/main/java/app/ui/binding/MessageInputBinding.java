package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;
import b4.b_2;

import com.app.velvilix.conversation.main.ui.widget.EditMessage;

/**
 * Binding for the message input area, holding two icons, the edit field and a toggle.
 */
public final class MessageInputBinding implements a_2 {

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
     * Binds an already inflated view; rootView must be a ConstraintLayout, or the final cast
     * throws ClassCastException.
     */
    public static MessageInputBinding bind(View rootView) {
        int id;
        missingId: {
            // Here the lookups pass id itself, so id and the looked-up view cannot drift apart.
            id = 2131427897;
            AppCompatImageView leftIcon = (AppCompatImageView) b_2.a(id, rootView);
            if (leftIcon == null) {
                break missingId;
            }
            id = 2131427932;
            AppCompatImageView rightIcon = (AppCompatImageView) b_2.a(id, rootView);
            if (rightIcon == null) {
                break missingId;
            }
            id = 2131429939;
            // The scroll container and the text message container are required but not kept in the
            // binding.
            RelativeLayout scrollView1 = (RelativeLayout) b_2.a(id, rootView);
            if (scrollView1 == null) {
                break missingId;
            }
            id = 2131429942;
            ConstraintLayout textMessageContainer = (ConstraintLayout) b_2.a(id, rootView);
            if (textMessageContainer == null) {
                break missingId;
            }
            id = 2131430314;
            EditMessage messageInput = (EditMessage) b_2.a(id, rootView);
            if (messageInput == null) {
                break missingId;
            }
            id = 2131430605;
            ToggleButton toggle = (ToggleButton) b_2.a(id, rootView);
            if (toggle == null) {
                break missingId;
            }
            return new MessageInputBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                    messageInput, toggle);
        }
        // Names the missing view via rootView's resources; the message ends with the full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
