package com.app.velvilix.ui.calling.video

import android.view.LayoutInflater
import android.widget.Chronometer
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.databinding.FragmentVideoCallBinding
import com.app.velvilix.databinding.ScreenContent
import app.ui.binding.SingleTextBinding
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView
import viewlookup.ViewLookup

/**
 * Function object from LayoutInflater to FragmentVideoCallBinding, so it can be passed wherever an
 * inflate function is expected. Every lookup below is required. A missing view throws
 * NullPointerException naming its resource, so the binding never holds a null view.
 */
internal object VideoCallFragmentBindingInflater : (LayoutInflater) -> FragmentVideoCallBinding {
    override fun invoke(adapter: LayoutInflater): FragmentVideoCallBinding {
        // With a null parent and attachToRoot false, the view is not added anywhere here. The
        // caller attaches the returned root itself.
        val view = adapter.inflate(2131624288, null, false)
        // Lookups run in ascending ID order and stop at the first failure. When several views are
        // missing, only the first in this order is reported.
        val appbar = ViewLookup.findChildView(2131427671, view) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131427671
                    )
                )
            )
        // The "as T?" cast only lets an absent view reach the elvis branch. A view of the wrong
        // type throws ClassCastException here instead of the "Missing required view" message.
        val avatarImage = ViewLookup.findChildView(2131427946, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131427946
                    )
                )
            )
        // The found view is handed to ScreenContent.bind. This exception fires only when the view
        // with this ID is itself absent.
        val header = ViewLookup.findChildView(2131427958, view)?.let { ScreenContent.bind(it) }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131427958
                    )
                )
            )
        val backButton = ViewLookup.findChildView(2131428368, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428368
                    )
                )
            )
        val globalBlurImageViewOverlay = ViewLookup.findChildView(2131428628, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428628
                    )
                )
            )
        val minimizeButton = ViewLookup.findChildView(2131428822, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428822
                    )
                )
            )
        val addParticipantButton = ViewLookup.findChildView(2131428831, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428831
                    )
                )
            )
        val qualityIcon = ViewLookup.findChildView(2131428840, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428840
                    )
                )
            )
        val cameraButton = ViewLookup.findChildView(2131428842, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428842
                    )
                )
            )
        val collapseButton = ViewLookup.findChildView(2131428854, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428854
                    )
                )
            )
        val cameraSwitchButton = ViewLookup.findChildView(2131428900, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428900
                    )
                )
            )
        val chatButton = ViewLookup.findChildView(2131428901, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428901
                    )
                )
            )
        val expandButton = ViewLookup.findChildView(2131428928, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428928
                    )
                )
            )
        val micButton = ViewLookup.findChildView(2131428944, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428944
                    )
                )
            )
        val moreButton = ViewLookup.findChildView(2131428947, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428947
                    )
                )
            )
        val participantsIcon = ViewLookup.findChildView(2131428973, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428973
                    )
                )
            )
        val screenShareButton = ViewLookup.findChildView(2131428974, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428974
                    )
                )
            )
        val settingsButton = ViewLookup.findChildView(2131428977, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428977
                    )
                )
            )
        val speakerButton = ViewLookup.findChildView(2131428980, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131428980
                    )
                )
            )
        val localBlurImage = ViewLookup.findChildView(2131429251, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429251
                    )
                )
            )
        // The layout must declare exactly this type for this ID, or the cast fails when the
        // fragment inflates.
        val localSurfaceView = ViewLookup.findChildView(2131429252, view) as SurfaceViewRendered?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429252
                    )
                )
            )
        val localAvatarImage = ViewLookup.findChildView(2131429253, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429253
                    )
                )
            )
        val localSurfaceViewCardView = ViewLookup.findChildView(2131429254, view) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429254
                    )
                )
            )
        val outerLayout = ViewLookup.findChildView(2131429689, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131429689
                    )
                )
            )
        val remoteCard = ViewLookup.findChildView(2131429690, view) as CardView?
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
        val statusText = ViewLookup.findChildView(2131430406, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430406
                    )
                )
            )
        // The cast inside let is non-nullable, so a non-AppCompatTextView at this ID throws
        // ClassCastException rather than the missing-view exception.
        val footer = ViewLookup.findChildView(2131430519, view)?.let { SingleTextBinding(it as AppCompatTextView) }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430519
                    )
                )
            )
        val subtitle = ViewLookup.findChildView(2131430553, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430553
                    )
                )
            )
        // The toolbar must be present but is not part of the binding.
        ViewLookup.findChildView(2131430653, view) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131430653
                    )
                )
            )
        val avatarView = ViewLookup.findChildView(2131431007, view) as AvatarView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431007
                    )
                )
            )
        val infoLayout = ViewLookup.findChildView(2131431042, view) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431042
                    )
                )
            )
        val nameText = ViewLookup.findChildView(2131431043, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431043
                    )
                )
            )
        val timer = ViewLookup.findChildView(2131431044, view) as Chronometer?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431044
                    )
                )
            )
        // TouchInterceptingFrameLayout must be the declared type for this ID; any other view class
        // fails the cast.
        val touchLayout = ViewLookup.findChildView(2131431049, view) as TouchInterceptingFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        2131431049
                    )
                )
            )
        // Arguments are positional and must follow the FragmentVideoCallBinding constructor order.
        // root fills both the first slot and its own slot among the views.
        return FragmentVideoCallBinding(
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
        )
    }
}
