/*
 * Glide target that puts the loaded drawable into an ImageView. When the drawable is a
 * GifDrawable, it limits the loops to mLoopCount and adds a callback that shows gifIndicator and
 * hides gifHolderCardView when the animation ends. Any other drawable, including null, is set
 * directly with no callback.
 */
package com.app.velvilix.conversation.main.ui.widget

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget

class GifDrawableImageViewTarget(
    view: ImageView, private var gifIndicator: ImageView, private var gifHolderCardView: CardView,private var mLoopCount :Int
) : ImageViewTarget<Drawable>(view) {

    override fun setResource(resource: Drawable?) {
        if (resource is GifDrawable) {

            val drawable: GifDrawable = resource

            drawable.setLoopCount(mLoopCount)

            // Once the GIF has finished looping, show the indicator and hide the holder
            val callback = object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    gifIndicator?.visibility = View.VISIBLE
                    gifHolderCardView?.visibility = View.GONE
                }
            }

            // A new callback is registered on each setResource call that receives a GIF, and its
            // visibility swap runs when the GIF's animation ends.
            drawable.registerAnimationCallback(callback)
        }

        // Set the resource to ImageView
        view.setImageDrawable(resource)
    }
}
