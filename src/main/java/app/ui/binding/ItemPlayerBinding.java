/*
 * Inflates the item_player layout, confirms it contains the full set of required views, then keeps
 * only three results: the close-button pair, the shadow layout and the divider. Lookups run in a
 * fixed order and stop at the first absent id, which is reported through a NullPointerException.
 * The nested DynamicTextBinding2, AvatarInfoBinding and ItemCardBinding bind calls run as part of
 * this check, but their bindings are dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import com.app.velvilix.conversation.main.ui.conversation.widget.PlayerVisualizerSeekbar;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

import androidx.viewbinding.ViewBindings;

public final class ItemPlayerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageButtonPairBinding actionsPanel;

    public final ShadowLayout shadow;

    public final View divider;

    public ItemPlayerBinding(ConstraintLayout rootView,
            ImageButtonPairBinding actionsPanel, ShadowLayout shadow,
            View divider) {
        this.rootView = rootView;
        this.actionsPanel = actionsPanel;
        this.shadow = shadow;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent only for layout params and never attaches, so the caller adds getRoot
     * to a parent itself. There is no separate bind method, so an existing view cannot be wrapped
     * through this class.
     */
    public static ItemPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_player, parent, false);
        int id;
        // Any missing view leaves the block with id naming it.
        missingId: {
            // The upload containers, play and reload buttons, avatar, seekbar and text views must
            // exist, but they are held only in local variables.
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

            // The close view is cast to ImageButton, so another class under ivMediaClose throws
            // ClassCastException. The pair then gets the same button in both of its slots.
            ImageButton closeButton = (ImageButton) _ivMediaClose;
            ImageButtonPairBinding actionsPanel = new ImageButtonPairBinding(closeButton, closeButton);

            id = R.id.ivPlay;
            AppCompatImageView _ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (_ivPlay == null) {
                break missingId;
            }

            id = R.id.ivReload;
            AppCompatImageButton _ivReload = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (_ivReload == null) {
                break missingId;
            }

            id = R.id.ivStickerUser;
            AvatarView _ivStickerUser = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (_ivStickerUser == null) {
                break missingId;
            }

            id = R.id.layOverlay;
            View _layOverlay = ViewBindings.findChildViewById(rootView, id);
            if (_layOverlay == null) {
                break missingId;
            }

            // The DynamicTextBinding2 result is discarded. Only the call runs, and anything it
            // throws propagates out of inflate.
            DynamicTextBinding2.bind(_layOverlay);

            id = R.id.layPlayContent;
            View _layPlayContent = ViewBindings.findChildViewById(rootView, id);
            if (_layPlayContent == null) {
                break missingId;
            }

            // Same pattern for layPlayContent: the view is bound and the result is dropped.
            AvatarInfoBinding.bind(_layPlayContent);

            id = R.id.pbA;
            PlayerVisualizerSeekbar _pbA = (PlayerVisualizerSeekbar) ViewBindings.findChildViewById(rootView, id);
            if (_pbA == null) {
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

            // ItemCardBinding.bind casts stickerLayout to FrameLayout and checks six ids beneath
            // it, so a problem inside the sticker card aborts the whole inflate with that card's
            // exception.
            ItemCardBinding.bind(_stickerLayout);

            id = R.id.tvPlayTime;
            AppCompatTextView _tvPlayTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (_tvPlayTime == null) {
                break missingId;
            }

            id = R.id.tvStickerInfo;
            AppCompatTextView _tvStickerInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (_tvStickerInfo == null) {
                break missingId;
            }

            id = R.id.tvStickerShortDescription;
            AppCompatTextView _tvStickerShortDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (_tvStickerShortDescription == null) {
                break missingId;
            }

            // Read as AppCompatTextView, so any subclass of it passes this cast.
            id = R.id._tv_title;
            AppCompatTextView _tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (_tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPipe;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup succeeds.
            return new ItemPlayerBinding((ConstraintLayout) rootView, actionsPanel, shadow,
                    divider);
        }
        // For example, an item_player layout lacking only viewPipe passes every earlier check and
        // throws here with the resource name of viewPipe.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
