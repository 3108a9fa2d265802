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
import org.webrtc.SurfaceViewRenderer as SurfaceViewRendered
import com.app.velvilix.util.views.RippleBackground
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.google.android.material.appbar.AppBarLayout
import com.makeramen.roundedimageview.RoundedImageView

// Inflates the audio call layout and binds its views; the first missing view aborts with its resource name.
object BindingInflater : (LayoutInflater) -> FragmentAudioCallBinding {
    /**
     * Inflates without a parent, so the layout's own root becomes the binding root; each required
     * view is then looked up in order and the first missing one throws.
     */
    override fun invoke(p1: LayoutInflater): FragmentAudioCallBinding {
        // The layout is inflated with attachToRoot false and a null parent, so the caller owns
        // attaching the returned root.
        val root = p1.inflate(2131624175, null, false)
        // Holds the ID of the view currently being looked up, so the shared throw at the end can
        // name whichever lookup failed.
        var id : Int
        // Kept apart from id because the first check fails before id is ever assigned, and its
        // throw is in the else branch.
        val id1 = 2131427686
        // This view is only checked for presence; it is not passed to the binding.
        return if ((ViewBindings.findChildViewById<View>(root, 2131427686) as AppBarLayout?) != null) {
            id = 2131427958
            val id2 = ViewBindings.findChildViewById<View>(root, 2131427958)
            if (id2 != null) {
                // The included sub-layout gets its own binding built from the found view, rather
                // than being passed raw.
                val coordinator = CoordinatorBinding.bind(id2)
                id = 2131427966
                val id3 = ViewBindings.findChildViewById<View>(root, 2131427966) as AppCompatTextView?
                if (id3 != null) {
                    id = 2131428066
                    val id4 = ViewBindings.findChildViewById<View>(root, 2131428066) as Chronometer?
                    if (id4 != null) {
                        id = 2131428368
                        val id5 = ViewBindings.findChildViewById<View>(root, 2131428368) as AppCompatImageView?
                        if (id5 != null) {
                            id = 2131428821
                            // Checked for presence only, like the first view; a missing one still
                            // aborts the whole inflation.
                            if ((ViewBindings.findChildViewById<View>(root, 2131428821) as AppCompatImageView?) != null) {
                                id = 2131428827
                                val id6 = ViewBindings.findChildViewById<View>(root, 2131428827) as RoundedImageView?
                                if (id6 != null) {
                                    id = 2131428831
                                    val id7 = ViewBindings.findChildViewById<View>(root, 2131428831) as AppCompatImageView?
                                    if (id7 != null) {
                                        id = 2131428836
                                        val id8 = ViewBindings.findChildViewById<View>(root, 2131428836) as RoundedImageView?
                                        if (id8 != null) {
                                            id = 2131428840
                                            val id9 = ViewBindings.findChildViewById<View>(root, 2131428840) as AppCompatImageView?
                                            if (id9 != null) {
                                                id = 2131428897
                                                val id10 = ViewBindings.findChildViewById<View>(root, 2131428897) as AppCompatImageView?
                                                if (id10 != null) {
                                                    id = 2131428901
                                                    val id11 = ViewBindings.findChildViewById<View>(root, 2131428901) as RoundedImageView?
                                                    if (id11 != null) {
                                                        id = 2131428948
                                                        val id12 = ViewBindings.findChildViewById<View>(root, 2131428948) as RoundedImageView?
                                                        if (id12 != null) {
                                                            id = 2131428953
                                                            val id13 = ViewBindings.findChildViewById<View>(root, 2131428953) as AvatarView?
                                                            if (id13 != null) {
                                                                id = 2131428954
                                                                val id14 = ViewBindings.findChildViewById<View>(root, 2131428954) as FrameLayout?
                                                                if (id14 != null) {
                                                                    id = 2131428974
                                                                    val id15 = ViewBindings.findChildViewById<View>(root, 2131428974) as RoundedImageView?
                                                                    if (id15 != null) {
                                                                        id = 2131428979
                                                                        val id16 = ViewBindings.findChildViewById<View>(root, 2131428979) as AppCompatImageView?
                                                                        if (id16 != null) {
                                                                            id = 2131428980
                                                                            val id17 = ViewBindings.findChildViewById<View>(root, 2131428980) as RoundedImageView?
                                                                            if (id17 != null) {
                                                                                id = 2131429680
                                                                                val id18 = ViewBindings.findChildViewById<View>(root, 2131429680) as ConstraintLayout?
                                                                                if (id18 != null) {
                                                                                    id = 2131429943
                                                                                    val id19 = ViewBindings.findChildViewById<View>(root, 2131429943) as Group?
                                                                                    if (id19 != null) {
                                                                                        id = 2131429952
                                                                                        // Found without a cast, so any view type is accepted
                                                                                        // here and passed through as a plain view.
                                                                                        val id20 = ViewBindings.findChildViewById<View>(root, 2131429952)
                                                                                        if (id20 != null) {
                                                                                            id = 2131429953
                                                                                            val id21 = ViewBindings.findChildViewById<View>(root, 2131429953) as AppCompatTextView?
                                                                                            if (id21 != null) {
                                                                                                id = 2131429980
                                                                                                val id22 = ViewBindings.findChildViewById<View>(root, 2131429980) as RippleBackground?
                                                                                                if (id22 != null) {
                                                                                                    // The root is cast only after twenty-odd lookups
                                                                                                    // succeed; if the layout root is not a
                                                                                                    // ConstraintLayout this throws ClassCastException,
                                                                                                    // not the missing-view error.
                                                                                                    val rootLayout = root as ConstraintLayout
                                                                                                    id = 2131430057
                                                                                                    val id23 = ViewBindings.findChildViewById<View>(root, 2131430057) as AppCompatImageView?
                                                                                                    if (id23 != null) {
                                                                                                        id = 2131430350
                                                                                                        val id24 = ViewBindings.findChildViewById<View>(root, 2131430350) as AppCompatTextView?
                                                                                                        if (id24 != null) {
                                                                                                            id = 2131430406
                                                                                                            val id25 = ViewBindings.findChildViewById<View>(root, 2131430406) as AppCompatTextView?
                                                                                                            if (id25 != null) {
                                                                                                                id = 2131430481
                                                                                                                val id26 = ViewBindings.findChildViewById<View>(root, 2131430481) as AppCompatTextView?
                                                                                                                if (id26 != null) {
                                                                                                                    id = 2131430519
                                                                                                                    // Cast to AppCompatTextView after the null check so
                                                                                                                    // that a wrong type fails with ClassCastException
                                                                                                                    // rather than being reported as missing.
                                                                                                                    val id27 = ViewBindings.findChildViewById<View>(root, 2131430519)
                                                                                                                    if (id27 != null) {
                                                                                                                        // This child is wrapped in its own single-text
                                                                                                                        // binding instead of being passed directly.
                                                                                                                        val singleText = SingleTextBinding(id27 as AppCompatTextView)
                                                                                                                        id = 2131430612
                                                                                                                        val id28 = ViewBindings.findChildViewById<View>(root, 2131430612) as Toolbar?
                                                                                                                        if (id28 != null) {
                                                                                                                            id = 2131431010
                                                                                                                            val id29 = ViewBindings.findChildViewById<View>(root, 2131431010) as AppCompatTextView?
                                                                                                                            if (id29 != null) {
                                                                                                                                id = 2131431012
                                                                                                                                val id30 = ViewBindings.findChildViewById<View>(root, 2131431012) as AppCompatTextView?
                                                                                                                                if (id30 != null) {
                                                                                                                                    id = 2131431049
                                                                                                                                    val id31 = ViewBindings.findChildViewById<View>(root, 2131431049) as SurfaceViewRendered?
                                                                                                                                    if (id31 != null) {
                                                                                                                                        // rootLayout is passed twice, once as the binding
                                                                                                                                        // root and once as a named view, so both fields
                                                                                                                                        // point at the same object.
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
            // Reached whenever any nested check fails; id still holds the ID that was being
            // checked, so the message names that view.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        } else {
            // Only the first check can fail before id is assigned, so this branch reports id1
            // instead.
            throw NullPointerException(
                "Missing required view with ID: " +
                    root.resources.getResourceName(
                        id1
                    )
            )
        }
    }
}
