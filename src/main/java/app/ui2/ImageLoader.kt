package app.ui2

import android.content.Context
import android.util.Patterns
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.core.util.SdkPreferenceManager
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Utility class for loading images using Glide.
 */
object ImageLoader {

    /**
     * Loads a country flag image using Glide.
     *
     * @param imageView The ImageView to load the flag into.
     * @param code The country code to use in the URL.
     * @param context The context used to read the base URL and to load the image.
     */
    fun loadCountryFlag(imageView: ImageView, code: String,context: Context) {
        // The flag URL is built from a stored base URL plus the code, for example
        // base/country_AE.png.
        val baseUrl = SdkPreferenceManager(context).getSecureString("flag_url")
        val flagUrl = "$baseUrl/country_$code.png"
        
        Glide.with(context)
            .load(flagUrl)
            .placeholder(R.drawable.ic_flag_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }

    fun loadBillerLogo(
        context: Context,
        logoUrl: String?,
        imageView: ImageView,
        placeholderResId: Int)
    {
        // Empty or unmatched logo URLs fall back to the stored default; http URLs pass without the
        // pattern check, https must match WEB_URL.
        val imageUrl = if (
            logoUrl.isNullOrEmpty() ||
            (logoUrl.startsWith("http://") || (logoUrl.startsWith("https://") && Patterns.WEB_URL.matcher(logoUrl).matches())).not()) {
            SdkPreferenceManager(context).getSecureString("default_biller_logo")
        }
        else {
            logoUrl
        }
        Glide.with(context)
            .load(imageUrl)
            .fitCenter()
            .placeholder(placeholderResId)
            .error(placeholderResId)
            .into(imageView)
    }

    /** Loads [imageUrl] into [imageView], with the account placeholder while loading or on error. */
    fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.saved_account_placeholder)
            .error(R.drawable.saved_account_placeholder)
            .into(imageView)
    }

    fun loadCircleImage(context: Context, imageUrl: String, circleImageView :CircleImageView)
    {
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.saved_account_placeholder)
            .error(R.drawable.saved_account_placeholder)
            .into(circleImageView)
    }
}
