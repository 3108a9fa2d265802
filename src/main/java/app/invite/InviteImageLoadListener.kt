package app.invite

import android.graphics.drawable.Drawable
import com.app.velvilix.ui.indepedent.invite.InviteScreenFragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Follows the invite image load; both outcomes are left to Glide, which shows the image or the
 * error drawable.
 */
class InviteImageLoadListener(private val fragment: InviteScreenFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
}
