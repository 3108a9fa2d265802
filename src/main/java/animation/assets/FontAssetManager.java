/*
 * Holds the AssetManager used to load font files, taken from the Context of the View that owns the
 * drawable callback, alongside empty caches and the ".ttf" extension for later lookups.
 */
package animation.assets;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssetManager {

    public final MutablePair<String> stringCache = new MutablePair<>();
    public final HashMap fontCache = new HashMap();
    public final HashMap fontFamilies = new HashMap();
    public final AssetManager assets;
    public final String fontExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback) {
        // Only a View carries a Context to read assets from, so any other callback logs a warning
        // and leaves assets null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }

}
