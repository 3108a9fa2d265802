/*
 * Groups the views of an audio call screen into one immutable holder: a ConstraintLayout root, the
 * nested callingMenu and resumeCallLayout bindings, and direct references to buttons, texts,
 * timer, avatar, ripple and video renderer. Nothing here inflates or looks views up. The single
 * constructor receives views that were already found and stores them unchanged, so whoever builds
 * it decides which view fills each slot, and getRoot exposes the root for attaching.
 */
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
 * Binding for a call screen that holds two nested bindings, callingMenu and resumeCallLayout, alongside many
 * direct views.
 */
public final class FragmentAudioCallBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * The nested binding is kept as a whole, so views of the calling menu are reached through it
     * rather than through fields of this class.
     */
    public final CoordinatorBinding callingMenu;

    public final AppCompatTextView cancelRequestTextView;

    /**
     * A Chronometer shows time elapsed from its base value, so a base set to the call start gives
     * the running call duration once it is started.
     */
    public final Chronometer chronometerCallTimer;

    public final AppCompatImageView endIncomingCall;

    public final RoundedImageView audioOutputButton;

    public final AppCompatImageView backButton;

    public final RoundedImageView imageViewCallAcceptBg;

    public final AppCompatImageView imageViewCallQuality;

    public final AppCompatImageView optionsButton;

    public final RoundedImageView muteButton;

    public final RoundedImageView videoCallButton;

    public final AvatarView imageViewUserAvatar;

    public final FrameLayout imageViewUserAvatarBoarder;

    public final RoundedImageView callingMenuButton;

    public final AppCompatImageView imgViewCallAccept;

    public final RoundedImageView endCallButton;

    public final ConstraintLayout optionContainer;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, so the video request views can be shown or hidden together through this one
     * field.
     */
    public final Group relativeRequestForVideoCallView;

    /**
     * Typed as a plain View, so only View methods such as listeners and visibility are available
     * on it without a cast.
     */
    public final View touchArea;

    public final AppCompatTextView requestForVideoCallTextView;

    public final RippleBackground ripple;

    public final ConstraintLayout controls;

    public final AppCompatImageView screenShareIndicator;

    public final AppCompatTextView textViewCallState;

    public final AppCompatTextView textViewEncryptionMessage;

    public final AppCompatTextView peerTimeTextView;

    /**
     * A second nested binding, held whole in the same way as callingMenu.
     */
    public final SingleTextBinding resumeCallLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView headerNameTextView;

    public final AppCompatTextView userNameTextView;

    /**
     * The WebRTC view that draws video frames. WebRTC requires init with an EGL context before it
     * renders and release when it is no longer used.
     */
    public final SurfaceViewRenderer videoViewLayout;

    /**
     * Stores each argument in the field of the same name, with no null or type checks. Arguments
     * follow field order, so swapping two views of the same type, such as muteButton and
     * videoCallButton, still compiles but wires the wrong controls.
     */
    public FragmentAudioCallBinding(ConstraintLayout rootView,
            CoordinatorBinding callingMenu, AppCompatTextView cancelRequestTextView,
            Chronometer chronometerCallTimer, AppCompatImageView endIncomingCall,
            RoundedImageView audioOutputButton, AppCompatImageView backButton,
            RoundedImageView imageViewCallAcceptBg, AppCompatImageView imageViewCallQuality,
            AppCompatImageView optionsButton, RoundedImageView muteButton,
            RoundedImageView videoCallButton, AvatarView imageViewUserAvatar,
            FrameLayout imageViewUserAvatarBoarder, RoundedImageView callingMenuButton,
            AppCompatImageView imgViewCallAccept, RoundedImageView endCallButton,
            ConstraintLayout optionContainer, Group relativeRequestForVideoCallView, View touchArea,
            AppCompatTextView requestForVideoCallTextView, RippleBackground ripple,
            ConstraintLayout controls, AppCompatImageView screenShareIndicator,
            AppCompatTextView textViewCallState, AppCompatTextView textViewEncryptionMessage,
            AppCompatTextView peerTimeTextView, SingleTextBinding resumeCallLayout,
            Toolbar toolbar, AppCompatTextView headerNameTextView,
            AppCompatTextView userNameTextView, SurfaceViewRenderer videoViewLayout) {
        this.rootView = rootView;
        this.callingMenu = callingMenu;
        this.cancelRequestTextView = cancelRequestTextView;
        this.chronometerCallTimer = chronometerCallTimer;
        this.endIncomingCall = endIncomingCall;
        this.audioOutputButton = audioOutputButton;
        this.backButton = backButton;
        this.imageViewCallAcceptBg = imageViewCallAcceptBg;
        this.imageViewCallQuality = imageViewCallQuality;
        this.optionsButton = optionsButton;
        this.muteButton = muteButton;
        this.videoCallButton = videoCallButton;
        this.imageViewUserAvatar = imageViewUserAvatar;
        this.imageViewUserAvatarBoarder = imageViewUserAvatarBoarder;
        this.callingMenuButton = callingMenuButton;
        this.imgViewCallAccept = imgViewCallAccept;
        this.endCallButton = endCallButton;
        this.optionContainer = optionContainer;
        this.relativeRequestForVideoCallView = relativeRequestForVideoCallView;
        this.touchArea = touchArea;
        this.requestForVideoCallTextView = requestForVideoCallTextView;
        this.ripple = ripple;
        this.controls = controls;
        this.screenShareIndicator = screenShareIndicator;
        this.textViewCallState = textViewCallState;
        this.textViewEncryptionMessage = textViewEncryptionMessage;
        this.peerTimeTextView = peerTimeTextView;
        this.resumeCallLayout = resumeCallLayout;
        this.toolbar = toolbar;
        this.headerNameTextView = headerNameTextView;
        this.userNameTextView = userNameTextView;
        this.videoViewLayout = videoViewLayout;
    }

    /**
     * Returns the ConstraintLayout passed as rootView, which is the view to add to a parent or to
     * return as a fragment's content.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

}
