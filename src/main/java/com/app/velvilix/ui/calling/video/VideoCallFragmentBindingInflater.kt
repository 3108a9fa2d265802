/*
 * Builds a CallScreenBinding for the video-call screen by inflating R.layout.fragment_video_call
 * and resolving each needed child by resource ID. invoke runs the lookups one after another,
 * checks each result against null, and casts it to the view type its CallScreenBinding slot
 * expects. Two entries are wrapped in nested bindings (CoordinatorBinding and SingleTextBinding),
 * and one view is only checked for presence. The object holds no state, so every call inflates a
 * fresh, detached view tree that the caller must attach.
 */
package com.app.velvilix.ui.calling.video

import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CallScreenBinding
import app.ui.binding.CoordinatorBinding
import app.ui.binding.SingleTextBinding
import com.app.velvilix.R
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings
import org.webrtc.SurfaceViewRenderer as SurfaceViewRendered

/**
 * Function object from LayoutInflater to CallScreenBinding, so it can be passed wherever an
 * inflate function is expected. Every lookup below is required. A missing view throws
 * NullPointerException naming its resource, so the binding never holds a null view.
 */
internal object VideoCallFragmentBindingInflater : (LayoutInflater) -> CallScreenBinding {
    /**
     * Takes the inflater as its only input and returns a binding whose root is the inflated layout
     * root; any exception from a lookup propagates out, so the caller gets either a fully filled
     * binding or none.
     */
    override fun invoke(adapter: LayoutInflater): CallScreenBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view
        // unattached, and the root's layout attributes are not turned into LayoutParams because
        // there is no parent to build them from.
        val view = adapter.inflate(R.layout.fragment_video_call, null, false)
        // findChildViewById searches only beneath the root: it returns null if view is not a
        // ViewGroup and otherwise calls findViewById on each direct child, so the root itself
        // never matches. The nullable cast passes a null result on to the elvis, but a found view
        // of another type throws ClassCastException rather than the NullPointerException below.
        // For example, if app_bar were a plain FrameLayout, the cast would fail before the elvis
        // runs. getResourceName returns the full package:type/entry name, so the message ends in
        // :id/app_bar after the package name.
        val appbar = ViewBindings.findChildViewById<View>(view, R.id.app_bar) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.app_bar
                    )
                )
            )
        // Lookups run in source order and stop at the first failure, so a layout missing both
        // call_accept_bg and hd_icon reports only call_accept_bg; later IDs are not checked until
        // that one resolves.
        val avatarImage = ViewBindings.findChildViewById<View>(view, R.id.call_accept_bg) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.call_accept_bg
                    )
                )
            )
        // The found view is handed to CoordinatorBinding.bind. This exception fires only when the view
        // with this ID is itself absent.
        val header = ViewBindings.findChildViewById<View>(view, R.id.calling_menu)?.let { CoordinatorBinding.bind(it) }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.calling_menu
                    )
                )
            )
        // The resource ID, not the local name, decides which view is found; the local name only
        // links this lookup to its position in the constructor call at the end, so changing an ID
        // here changes what that binding slot points to.
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.end_incoming_call) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.end_incoming_call
                    )
                )
            )
        val globalBlurImageViewOverlay = ViewBindings.findChildViewById<View>(view, R.id.global_blur_image_view_overlay) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.global_blur_image_view_overlay
                    )
                )
            )
        val minimizeButton = ViewBindings.findChildViewById<View>(view, R.id.minimize_button) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.minimize_button
                    )
                )
            )
        val addParticipantButton = ViewBindings.findChildViewById<View>(view, R.id.call_back_button) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.call_back_button
                    )
                )
            )
        val qualityIcon = ViewBindings.findChildViewById<View>(view, R.id.image_view_call_quality) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.image_view_call_quality
                    )
                )
            )
        // camera_button must be a RoundedImageView or a subclass in the layout; declaring it as a
        // plain image view there would pass the null check and then fail this cast.
        val cameraButton = ViewBindings.findChildViewById<View>(view, R.id.camera_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.camera_button
                    )
                )
            )
        val collapseButton = ViewBindings.findChildViewById<View>(view, R.id.hd_icon) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.hd_icon
                    )
                )
            )
        val cameraSwitchButton = ViewBindings.findChildViewById<View>(view, R.id.video_request_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.video_request_button
                    )
                )
            )
        val chatButton = ViewBindings.findChildViewById<View>(view, R.id.mute_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.mute_button
                    )
                )
            )
        val expandButton = ViewBindings.findChildViewById<View>(view, R.id.image_view_profile_frame) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.image_view_profile_frame
                    )
                )
            )
        val micButton = ViewBindings.findChildViewById<View>(view, R.id.speaker_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.speaker_button
                    )
                )
            )
        val moreButton = ViewBindings.findChildViewById<View>(view, R.id.switch_camera_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.switch_camera_button
                    )
                )
            )
        val participantsIcon = ViewBindings.findChildViewById<View>(view, R.id.video_hint_icon) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.video_hint_icon
                    )
                )
            )
        val screenShareButton = ViewBindings.findChildViewById<View>(view, R.id.calling_menu_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.calling_menu_button
                    )
                )
            )
        val settingsButton = ViewBindings.findChildViewById<View>(view, R.id.accept_button) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.accept_button
                    )
                )
            )
        val speakerButton = ViewBindings.findChildViewById<View>(view, R.id.end_call_button) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.end_call_button
                    )
                )
            )
        val localBlurImage = ViewBindings.findChildViewById<View>(view, R.id.local_frame_image) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.local_frame_image
                    )
                )
            )
        // SurfaceViewRendered is the import alias for org.webrtc.SurfaceViewRenderer, so the
        // layout must declare that WebRTC renderer, or a subclass, under local_surface_view for
        // this cast to pass.
        val localSurfaceView = ViewBindings.findChildViewById<View>(view, R.id.local_surface_view) as SurfaceViewRendered?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.local_surface_view
                    )
                )
            )
        val localAvatarImage = ViewBindings.findChildViewById<View>(view, R.id.local_mic_status) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.local_mic_status
                    )
                )
            )
        val localSurfaceViewCardView = ViewBindings.findChildViewById<View>(view, R.id.local_video_card) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.local_video_card
                    )
                )
            )
        // The cast to LinearLayout means that replacing video_container in the layout with another
        // ViewGroup type breaks inflation with ClassCastException, even though the ID still
        // resolves.
        val outerLayout = ViewBindings.findChildViewById<View>(view, R.id.video_container) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.video_container
                    )
                )
            )
        val remoteCard = ViewBindings.findChildViewById<View>(view, R.id.remote_video_card) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.remote_video_card
                    )
                )
            )
        // Unlike the lookups, this cast is neither nullable nor guarded: if the layout's root
        // element is not a ConstraintLayout, it throws ClassCastException here, after all earlier
        // lookups have already succeeded.
        val root = view as ConstraintLayout
        val statusText = ViewBindings.findChildViewById<View>(view, R.id.text_view_encryption_message) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_view_encryption_message
                    )
                )
            )
        // The let block runs only when a view was found, and the cast inside it is non-nullable,
        // so resume_call_layout must be an AppCompatTextView or a subclass; any other type throws
        // ClassCastException inside let instead of reaching the elvis. SingleTextBinding is built
        // through its constructor here, not through a bind call as the header is.
        val footer = ViewBindings.findChildViewById<View>(view, R.id.resume_call_layout)?.let { SingleTextBinding(it as AppCompatTextView) }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.resume_call_layout
                    )
                )
            )
        val subtitle = ViewBindings.findChildViewById<View>(view, R.id.text_view6) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_view6
                    )
                )
            )
        // The toolbar must be present but is not part of the binding.
        ViewBindings.findChildViewById<View>(view, R.id.call_toolbar) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.call_toolbar
                    )
                )
            )
        val avatarView = ViewBindings.findChildViewById<View>(view, R.id.user_avatar_image_view) as AvatarView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.user_avatar_image_view
                    )
                )
            )
        // infoLayout is a separate ConstraintLayout nested under the root; because
        // findChildViewById never returns the root, this lookup cannot yield the same object as
        // root, even though both are cast to ConstraintLayout.
        val infoLayout = ViewBindings.findChildViewById<View>(view, R.id.controls_layout) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.controls_layout
                    )
                )
            )
        val nameText = ViewBindings.findChildViewById<View>(view, R.id.timer_text) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.timer_text
                    )
                )
            )
        // The Chronometer is only located here; invoke neither sets its base nor starts it, so
        // timing is left to the code that uses the binding.
        val timer = ViewBindings.findChildViewById<View>(view, R.id.call_chronometer) as Chronometer?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.call_chronometer
                    )
                )
            )
        // TouchInterceptingFrameLayout resolves from this package without an import, and the same
        // cast rule applies, so the layout must name that class, or a subclass, for
        // video_view_layout.
        val touchLayout = ViewBindings.findChildViewById<View>(view, R.id.video_view_layout) as TouchInterceptingFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.video_view_layout
                    )
                )
            )
        // controlsOverlay has no cast, so a view of any type with this ID is accepted and only its
        // absence fails. As the last lookup, reaching the constructor below means every required
        // ID resolved to a view of the expected type.
        val controlsOverlay = ViewBindings.findChildViewById<View>(view, R.id.controls_overlay)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.controls_overlay
                    )
                )
            )
        // Arguments are positional and must follow the CallScreenBinding constructor order.
        // root fills both the first slot and its own slot among the views.
        return CallScreenBinding(
            root,
            appbar,
            avatarImage,
            header,
            backButton,
            globalBlurImageViewOverlay,
            minimizeButton,
            addParticipantButton,
            qualityIcon,
            cameraButton,
            collapseButton,
            cameraSwitchButton,
            chatButton,
            expandButton,
            micButton,
            moreButton,
            participantsIcon,
            screenShareButton,
            settingsButton,
            speakerButton,
            localBlurImage,
            localSurfaceView,
            localAvatarImage,
            localSurfaceViewCardView,
            outerLayout,
            remoteCard,
            root,
            statusText,
            footer,
            subtitle,
            avatarView,
            infoLayout,
            nameText,
            timer,
            touchLayout,
            controlsOverlay,
        )
    }
}
