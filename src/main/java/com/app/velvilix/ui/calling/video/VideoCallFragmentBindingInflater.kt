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
    override fun invoke(adapter: LayoutInflater): CallScreenBinding {
        // With a null parent and attachToRoot false, the view is not added anywhere here. The
        // caller attaches the returned root itself.
        val view = adapter.inflate(2131624288, null, false)
        // Lookups run in ascending ID order and stop at the first failure. When several views are
        // missing, only the first in this order is reported.
        val appbar = ViewBindings.findChildViewById<View>(view, 2131427671) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131427671
                    )
                )
            )
        // The "as T?" cast only lets an absent view reach the elvis branch. A view of the wrong
        // type throws ClassCastException here instead of the "Missing required view" message.
        val avatarImage = ViewBindings.findChildViewById<View>(view, 2131427946) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131427946
                    )
                )
            )
        // The found view is handed to CoordinatorBinding.bind. This exception fires only when the view
        // with this ID is itself absent.
        val header = ViewBindings.findChildViewById<View>(view, 2131427958)?.let { CoordinatorBinding.bind(it) }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131427958
                    )
                )
            )
        val backButton = ViewBindings.findChildViewById<View>(view, 2131428368) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428368
                    )
                )
            )
        val globalBlurImageViewOverlay = ViewBindings.findChildViewById<View>(view, 2131428628) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428628
                    )
                )
            )
        val minimizeButton = ViewBindings.findChildViewById<View>(view, 2131428822) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428822
                    )
                )
            )
        val addParticipantButton = ViewBindings.findChildViewById<View>(view, 2131428831) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428831
                    )
                )
            )
        val qualityIcon = ViewBindings.findChildViewById<View>(view, 2131428840) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428840
                    )
                )
            )
        val cameraButton = ViewBindings.findChildViewById<View>(view, 2131428842) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428842
                    )
                )
            )
        val collapseButton = ViewBindings.findChildViewById<View>(view, 2131428854) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428854
                    )
                )
            )
        val cameraSwitchButton = ViewBindings.findChildViewById<View>(view, 2131428900) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428900
                    )
                )
            )
        val chatButton = ViewBindings.findChildViewById<View>(view, 2131428901) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428901
                    )
                )
            )
        val expandButton = ViewBindings.findChildViewById<View>(view, 2131428928) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428928
                    )
                )
            )
        val micButton = ViewBindings.findChildViewById<View>(view, 2131428944) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428944
                    )
                )
            )
        val moreButton = ViewBindings.findChildViewById<View>(view, 2131428947) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428947
                    )
                )
            )
        val participantsIcon = ViewBindings.findChildViewById<View>(view, 2131428973) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428973
                    )
                )
            )
        val screenShareButton = ViewBindings.findChildViewById<View>(view, 2131428974) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428974
                    )
                )
            )
        val settingsButton = ViewBindings.findChildViewById<View>(view, 2131428977) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428977
                    )
                )
            )
        val speakerButton = ViewBindings.findChildViewById<View>(view, 2131428980) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428980
                    )
                )
            )
        val localBlurImage = ViewBindings.findChildViewById<View>(view, 2131429251) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429251
                    )
                )
            )
        // The layout must declare exactly this type for this ID, or the cast fails when the
        // fragment inflates.
        val localSurfaceView = ViewBindings.findChildViewById<View>(view, 2131429252) as SurfaceViewRendered?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429252
                    )
                )
            )
        val localAvatarImage = ViewBindings.findChildViewById<View>(view, 2131429253) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429253
                    )
                )
            )
        val localSurfaceViewCardView = ViewBindings.findChildViewById<View>(view, 2131429254) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429254
                    )
                )
            )
        val outerLayout = ViewBindings.findChildViewById<View>(view, 2131429689) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429689
                    )
                )
            )
        val remoteCard = ViewBindings.findChildViewById<View>(view, 2131429690) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429690
                    )
                )
            )
        // The inflated top-level view itself must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val statusText = ViewBindings.findChildViewById<View>(view, 2131430406) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430406
                    )
                )
            )
        // The cast inside let is non-nullable, so a non-AppCompatTextView at this ID throws
        // ClassCastException rather than the missing-view exception.
        val footer = ViewBindings.findChildViewById<View>(view, 2131430519)?.let { SingleTextBinding(it as AppCompatTextView) }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430519
                    )
                )
            )
        val subtitle = ViewBindings.findChildViewById<View>(view, 2131430553) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430553
                    )
                )
            )
        // The toolbar must be present but is not part of the binding.
        ViewBindings.findChildViewById<View>(view, 2131430653) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430653
                    )
                )
            )
        val avatarView = ViewBindings.findChildViewById<View>(view, 2131431007) as AvatarView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431007
                    )
                )
            )
        val infoLayout = ViewBindings.findChildViewById<View>(view, 2131431042) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431042
                    )
                )
            )
        val nameText = ViewBindings.findChildViewById<View>(view, 2131431043) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431043
                    )
                )
            )
        val timer = ViewBindings.findChildViewById<View>(view, 2131431044) as Chronometer?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431044
                    )
                )
            )
        // TouchInterceptingFrameLayout must be the declared type for this ID; any other view class
        // fails the cast.
        val touchLayout = ViewBindings.findChildViewById<View>(view, 2131431049) as TouchInterceptingFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431049
                    )
                )
            )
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
