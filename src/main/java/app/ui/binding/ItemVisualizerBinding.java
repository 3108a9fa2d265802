/*
 * Binds a player item row that is already inflated. bind looks up, in a fixed order, the upload
 * containers, close, play and reload buttons, avatar, seekbar, shadow, texts and divider below a
 * ConstraintLayout root, and also binds nested AvatarInfoBinding and ItemCardBinding instances
 * from their container views. A missing id ends the lookup and throws NullPointerException naming
 * the first absent id. Otherwise the constructor stores each found view or nested binding, so,
 * unlike ItemPlayerBinding, most lookups stay reachable through fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar;
import com.app.velvilix.util.DynamicSizeTextView;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

import androidx.viewbinding.ViewBindings;

public final class ItemVisualizerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageButtonPairBinding actions;

    public final AppCompatImageView icon;

    public final AppCompatImageButton button;

    public final AvatarView avatar;

    public final AvatarInfoBinding header;

    public final PlayerVisualizerSeekbar seekbar;

    public final ShadowLayout shadow;

    public final ItemCardBinding card;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    public final DynamicSizeTextView sizedText;

    public final View divider;

    public ItemVisualizerBinding(ConstraintLayout rootView,
            ImageButtonPairBinding actions, AppCompatImageView icon,
            AppCompatImageButton button, AvatarView avatar,
            AvatarInfoBinding header, PlayerVisualizerSeekbar seekbar,
            ShadowLayout shadow, ItemCardBinding card,
            AppCompatTextView textOne, AppCompatTextView textTwo,
            AppCompatTextView textThree, DynamicSizeTextView sizedText,
            View divider) {
        this.rootView = rootView;
        this.actions = actions;
        this.icon = icon;
        this.button = button;
        this.avatar = avatar;
        this.header = header;
        this.seekbar = seekbar;
        this.shadow = shadow;
        this.card = card;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.sizedText = sizedText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here, so the caller inflates the layout and passes its root in. That
     * root must already hold every id checked below.
     */
    public static ItemVisualizerBinding bind(View rootView) {
        int id;
        // Any missing view leaves the block with id naming it.
        missingId: {
            // Both upload containers must be present, yet neither is passed to the constructor.
            id = R.id.clUploadMedia;
            ConstraintLayout _clUploadMedia = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (_clUploadMedia == null) {
                break missingId;
            }

            id = R.id.clUploadStatus;
            ConstraintLayout _clUploadStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (_clUploadStatus == null) {
                break missingId;
            }

            id = R.id.ivMediaClose;
            View _ivMediaClose = ViewBindings.findChildViewById(rootView, id);
            if (_ivMediaClose == null) {
                break missingId;
            }

            ImageButton closeButton = (ImageButton) _ivMediaClose;
            // Both slots of the pair get the same close button, so actions holds one view twice.
            ImageButtonPairBinding actions = new ImageButtonPairBinding(closeButton, closeButton);

            id = R.id.ivPlay;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivReload;
            AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.ivStickerUser;
            AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.layPlayContent;
            View _layPlayContent = ViewBindings.findChildViewById(rootView, id);
            if (_layPlayContent == null) {
                break missingId;
            }

            // The layPlayContent view is handed to AvatarInfoBinding.bind and the result is kept
            // as header, so whatever that bind requires of its view applies here too.
            AvatarInfoBinding header = AvatarInfoBinding.bind(_layPlayContent);

            id = R.id.pbA;
            PlayerVisualizerSeekbar seekbar = (PlayerVisualizerSeekbar) ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.shadow;
            ShadowLayout shadow = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.stickerLayout;
            View _stickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (_stickerLayout == null) {
                break missingId;
            }

            // ItemCardBinding.bind casts stickerLayout to FrameLayout and checks six ids under it.
            // A wrong type or a missing child there throws from inside this call, with that
            // child's id.
            ItemCardBinding card = ItemCardBinding.bind(_stickerLayout);

            id = R.id.tvPlayTime;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.tvStickerInfo;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.tvStickerShortDescription;
            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id._tv_title;
            // This id must hold a DynamicSizeTextView. A plainer text view under _tv_title fails
            // the cast with ClassCastException, not the missing-view error.
            DynamicSizeTextView sizedText = (DynamicSizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (sizedText == null) {
                break missingId;
            }

            id = R.id.viewPipe;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root
            // type surfaces last.
            return new ItemVisualizerBinding((ConstraintLayout) rootView, actions, icon, button,
                    avatar, header, seekbar, shadow, card, textOne, textTwo, textThree, sizedText,
                    divider);
        }
        // Reached only by break, with id holding the first absent id in check order. For example,
        // if pbA and shadow are both missing, the message names pbA. getResourceName gives the
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
