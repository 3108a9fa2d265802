package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import org.webrtc.SurfaceViewRenderer;
import com.app.velvilix.util.views.RippleBackground;
import com.app.velvilix.util.views.avatarview.view.AvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a call screen that holds two nested bindings, header and footer, alongside many
 * direct views.
 */
public final class CallScreenBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * A nested binding, not a view; reach its views through its own fields.
     */
    public final CoordinatorBinding header;

    public final AppCompatTextView nameText;

    public final Chronometer timer;

    public final AppCompatImageView iconOne;

    public final RoundedImageView avatarOne;

    public final AppCompatImageView iconTwo;

    public final RoundedImageView avatarTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconFour;

    public final RoundedImageView avatarThree;

    public final RoundedImageView avatarFour;

    public final AvatarView avatar;

    public final FrameLayout frame;

    public final RoundedImageView avatarFive;

    public final AppCompatImageView iconFive;

    public final RoundedImageView avatarSix;

    public final ConstraintLayout panel;

    public final Group group;

    public final View divider;

    public final AppCompatTextView statusText;

    public final RippleBackground ripple;

    public final ConstraintLayout controls;

    public final AppCompatImageView iconSeven;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    /**
     * A nested binding, not a view; reach its views through its own fields.
     */
    public final SingleTextBinding footer;

    public final Toolbar toolbar;

    public final AppCompatTextView textFour;

    public final AppCompatTextView textFive;

    public final SurfaceViewRenderer video;

    /**
     * Parameter order must match field order exactly. Many arguments share a type, so a swap would
     * still compile and then bind the wrong views.
     */
    public CallScreenBinding2(ConstraintLayout rootView,
            CoordinatorBinding header, AppCompatTextView nameText,
            Chronometer timer, AppCompatImageView iconOne,
            RoundedImageView avatarOne, AppCompatImageView iconTwo,
            RoundedImageView avatarTwo, AppCompatImageView iconThree,
            AppCompatImageView iconFour, RoundedImageView avatarThree,
            RoundedImageView avatarFour, AvatarView avatar,
            FrameLayout frame, RoundedImageView avatarFive,
            AppCompatImageView iconFive, RoundedImageView avatarSix,
            ConstraintLayout panel, Group group, View divider,
            AppCompatTextView statusText, RippleBackground ripple,
            ConstraintLayout controls, AppCompatImageView iconSeven,
            AppCompatTextView textOne, AppCompatTextView textTwo,
            AppCompatTextView textThree, SingleTextBinding footer,
            Toolbar toolbar, AppCompatTextView textFour,
            AppCompatTextView textFive, SurfaceViewRenderer video) {
        this.rootView = rootView;
        this.header = header;
        this.nameText = nameText;
        this.timer = timer;
        this.iconOne = iconOne;
        this.avatarOne = avatarOne;
        this.iconTwo = iconTwo;
        this.avatarTwo = avatarTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.avatarThree = avatarThree;
        this.avatarFour = avatarFour;
        this.avatar = avatar;
        this.frame = frame;
        this.avatarFive = avatarFive;
        this.iconFive = iconFive;
        this.avatarSix = avatarSix;
        this.panel = panel;
        this.group = group;
        this.divider = divider;
        this.statusText = statusText;
        this.ripple = ripple;
        this.controls = controls;
        this.iconSeven = iconSeven;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.footer = footer;
        this.toolbar = toolbar;
        this.textFour = textFour;
        this.textFive = textFive;
        this.video = video;
    }

    /**
     * Returns the root layout only; the nested bindings' roots are children inside it.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

}
