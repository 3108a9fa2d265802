/*
 * Builds a FragmentAudioCallBinding by inflating the audio call layout, then looking up each
 * required child view in a fixed order and casting it to its expected widget type. The views are
 * then passed together to the binding's constructor. As a singleton function object of type
 * (LayoutInflater) -> FragmentAudioCallBinding, it can be passed anywhere that kind of factory is
 * expected. One mutable id records which view is being sought, so when a lookup returns null the
 * thrown exception names that exact resource. Two views, the calling menu and the resume call
 * text, are wrapped in their own bindings before being handed over.
 */
package com.app.velvilix.ui.calling.audio

import android.view.LayoutInflater
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding.FragmentAudioCallBinding
import app.ui.binding.CoordinatorBinding
import app.ui.binding.SingleTextBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R
import org.webrtc.SurfaceViewRenderer as SurfaceViewRendered
import com.app.velvilix.util.views.RippleBackground
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView

// Inflates the audio call layout and binds its views; the first missing view aborts with its resource name.
object BindingInflater : (LayoutInflater) -> FragmentAudioCallBinding {
    /**
     * Returns a fully populated binding or throws; it never returns null or a partial binding,
     * because the constructor is reached only after every lookup has succeeded. Each call inflates
     * a new view tree, so two calls give two independent bindings.
     */
    override fun invoke(p1: LayoutInflater): FragmentAudioCallBinding {
        // Inflating with a null parent and attachToRoot false leaves the new tree detached, so the
        // caller must add the binding's root to a container itself. Because no parent is given,
        // layout params declared on the XML root element are not generated here.
        val root = p1.inflate(R.layout.fragment_audio_call, null, false)
        // Holds the resource id of the view currently being looked up. Every step assigns it just
        // before its lookup, so after any null result it names the missing view for the exception
        // at the end. It is read only on that failure path.
        var id : Int
        // The app bar check runs before id is first assigned, so its id is kept in a separate
        // value for the else branch's message.
        val id1 = R.id.app_bar_layout
        // The app bar layout is only checked for presence and is not passed to the binding. If a
        // view with this id exists but is not an AppBarLayout, the nullable cast throws
        // ClassCastException instead of the NullPointerException below; the same holds for every
        // typed cast further down.
        return if ((ViewBindings.findChildViewById<View>(root, R.id.app_bar_layout) as AppBarLayout?) != null) {
            id = R.id.calling_menu
            // The calling menu is fetched as a plain View because it is given to
            // CoordinatorBinding.bind, which builds a nested binding from it, instead of being
            // stored directly.
            val id2 = ViewBindings.findChildViewById<View>(root, R.id.calling_menu)
            if (id2 != null) {
                // The nested binding is created as soon as its root is found, before the remaining
                // views are checked; if a later view is missing, this work is simply dropped when
                // the exception is thrown.
                val coordinator = CoordinatorBinding.bind(id2)
                id = R.id.cancel_request_text_view
                // From here on every step follows one pattern: set id, look the view up, cast it
                // to its nullable widget type, and descend a level only when the result is
                // non-null.
                val id3 = ViewBindings.findChildViewById<View>(root, R.id.cancel_request_text_view) as AppCompatTextView?
                if (id3 != null) {
                    id = R.id.chronometer_call_timer
                    val id4 = ViewBindings.findChildViewById<View>(root, R.id.chronometer_call_timer) as Chronometer?
                    if (id4 != null) {
                        id = R.id.end_incoming_call
                        val id5 = ViewBindings.findChildViewById<View>(root, R.id.end_incoming_call) as AppCompatImageView?
                        if (id5 != null) {
                            id = R.id.image_view_call_background
                            // The call background image must be present but, like the app bar
                            // layout, is not kept in the binding, so a layout without it still
                            // fails at this point.
                            if ((ViewBindings.findChildViewById<View>(root, R.id.image_view_call_background) as AppCompatImageView?) != null) {
                                id = R.id.audio_output_button
                                val id6 = ViewBindings.findChildViewById<View>(root, R.id.audio_output_button) as RoundedImageView?
                                if (id6 != null) {
                                    id = R.id.call_back_button
                                    val id7 = ViewBindings.findChildViewById<View>(root, R.id.call_back_button) as AppCompatImageView?
                                    if (id7 != null) {
                                        id = R.id.image_view_call_accept_bg
                                        val id8 = ViewBindings.findChildViewById<View>(root, R.id.image_view_call_accept_bg) as RoundedImageView?
                                        if (id8 != null) {
                                            id = R.id.image_view_call_quality
                                            val id9 = ViewBindings.findChildViewById<View>(root, R.id.image_view_call_quality) as AppCompatImageView?
                                            if (id9 != null) {
                                                id = R.id.options_button
                                                val id10 = ViewBindings.findChildViewById<View>(root, R.id.options_button) as AppCompatImageView?
                                                if (id10 != null) {
                                                    id = R.id.mute_button
                                                    val id11 = ViewBindings.findChildViewById<View>(root, R.id.mute_button) as RoundedImageView?
                                                    if (id11 != null) {
                                                        id = R.id.video_call_button
                                                        val id12 = ViewBindings.findChildViewById<View>(root, R.id.video_call_button) as RoundedImageView?
                                                        if (id12 != null) {
                                                            id = R.id.image_view2
                                                            val id13 = ViewBindings.findChildViewById<View>(root, R.id.image_view2) as AvatarView?
                                                            if (id13 != null) {
                                                                id = R.id.image_view_user_avatar_boarder
                                                                val id14 = ViewBindings.findChildViewById<View>(root, R.id.image_view_user_avatar_boarder) as FrameLayout?
                                                                if (id14 != null) {
                                                                    id = R.id.calling_menu_button
                                                                    val id15 = ViewBindings.findChildViewById<View>(root, R.id.calling_menu_button) as RoundedImageView?
                                                                    if (id15 != null) {
                                                                        id = R.id.img_view_call_accept
                                                                        val id16 = ViewBindings.findChildViewById<View>(root, R.id.img_view_call_accept) as AppCompatImageView?
                                                                        if (id16 != null) {
                                                                            id = R.id.end_call_button
                                                                            val id17 = ViewBindings.findChildViewById<View>(root, R.id.end_call_button) as RoundedImageView?
                                                                            if (id17 != null) {
                                                                                id = R.id.option_container
                                                                                val id18 = ViewBindings.findChildViewById<View>(root, R.id.option_container) as ConstraintLayout?
                                                                                if (id18 != null) {
                                                                                    id = R.id.relative_request_for_video_call_view
                                                                                    val id19 = ViewBindings.findChildViewById<View>(root, R.id.relative_request_for_video_call_view) as Group?
                                                                                    if (id19 != null) {
                                                                                        id = R.id.touch_area
                                                                                        // The touch area is kept as a plain View with no
                                                                                        // cast, so a view of any type with this id is
                                                                                        // accepted.
                                                                                        val id20 = ViewBindings.findChildViewById<View>(root, R.id.touch_area)
                                                                                        if (id20 != null) {
                                                                                            id = R.id.request_for_video_call_text_view
                                                                                            val id21 = ViewBindings.findChildViewById<View>(root, R.id.request_for_video_call_text_view) as AppCompatTextView?
                                                                                            if (id21 != null) {
                                                                                                id = R.id.ripple
                                                                                                val id22 = ViewBindings.findChildViewById<View>(root, R.id.ripple) as RippleBackground?
                                                                                                if (id22 != null) {
                                                                                                    // The inflated root itself must be a
                                                                                                    // ConstraintLayout or this cast throws
                                                                                                    // ClassCastException. It runs only after the ripple
                                                                                                    // view has been found, so a missing earlier view is
                                                                                                    // reported first.
                                                                                                    val rootLayout = root as ConstraintLayout
                                                                                                    id = R.id.screen_share_indicator
                                                                                                    val id23 = ViewBindings.findChildViewById<View>(root, R.id.screen_share_indicator) as AppCompatImageView?
                                                                                                    if (id23 != null) {
                                                                                                        id = R.id.text_view_call_state
                                                                                                        val id24 = ViewBindings.findChildViewById<View>(root, R.id.text_view_call_state) as AppCompatTextView?
                                                                                                        if (id24 != null) {
                                                                                                            id = R.id.text_view_encryption_message
                                                                                                            val id25 = ViewBindings.findChildViewById<View>(root, R.id.text_view_encryption_message) as AppCompatTextView?
                                                                                                            if (id25 != null) {
                                                                                                                id = R.id.peer_time_text_view
                                                                                                                val id26 = ViewBindings.findChildViewById<View>(root, R.id.peer_time_text_view) as AppCompatTextView?
                                                                                                                if (id26 != null) {
                                                                                                                    id = R.id.resume_call_layout
                                                                                                                    // Looked up untyped and then cast with a non-null
                                                                                                                    // cast, so a view of another type here fails with
                                                                                                                    // ClassCastException. The text view is wrapped in
                                                                                                                    // SingleTextBinding to fill the binding's field for
                                                                                                                    // it.
                                                                                                                    val id27 = ViewBindings.findChildViewById<View>(root, R.id.resume_call_layout)
                                                                                                                    if (id27 != null) {
                                                                                                                        val singleText = SingleTextBinding(id27 as AppCompatTextView)
                                                                                                                        id = R.id.top_toolbar
                                                                                                                        val id28 = ViewBindings.findChildViewById<View>(root, R.id.top_toolbar) as Toolbar?
                                                                                                                        if (id28 != null) {
                                                                                                                            id = R.id.header_name_text_view
                                                                                                                            val id29 = ViewBindings.findChildViewById<View>(root, R.id.header_name_text_view) as AppCompatTextView?
                                                                                                                            if (id29 != null) {
                                                                                                                                id = R.id.user_name_text_view
                                                                                                                                val id30 = ViewBindings.findChildViewById<View>(root, R.id.user_name_text_view) as AppCompatTextView?
                                                                                                                                if (id30 != null) {
                                                                                                                                    id = R.id.video_view_layout
                                                                                                                                    // The video surface is the WebRTC renderer imported
                                                                                                                                    // under the alias at the top of the file. It is the
                                                                                                                                    // last required view, so a layout without it fails
                                                                                                                                    // only after all other lookups have succeeded.
                                                                                                                                    val id31 = ViewBindings.findChildViewById<View>(root, R.id.video_view_layout) as SurfaceViewRendered?
                                                                                                                                    if (id31 != null) {
                                                                                                                                        // The 32 arguments are positional, so their order
                                                                                                                                        // must match the binding constructor's parameters
                                                                                                                                        // exactly. rootLayout appears twice: once as the
                                                                                                                                        // binding root and again after the ripple view. The
                                                                                                                                        // app bar and call background views are not passed
                                                                                                                                        // at all, and the calling menu and resume call views
                                                                                                                                        // enter through their nested bindings.
                                                                                                                                        return FragmentAudioCallBinding(
                                                                                                                                            rootLayout, coordinator, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14, id15, id16, id17, id18, id19, id20, id21, id22, rootLayout, id23, id24, id25, id26, singleText, id28, id29, id30, id31
                                                                                                                                        )
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed if falls through to here, so this is reached whenever any lookup after
            // the app bar returns null. Example: if chronometer_call_timer is found but
            // end_incoming_call is not, id was last set to R.id.end_incoming_call, and
            // getResourceName reports that view's full resource name.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        } else {
            // Only the app bar lookup fails through this branch, since id has not yet been
            // assigned on this path.
            throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(
                        id1
                    )
            )
        }
    }
}
