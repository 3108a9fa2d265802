/*
 * Keeps the folder that images are loaded from, the image cache and the Context taken from the
 * callback's View.
 */
package animation.assets;

import com.airbnb.lottie.utils.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;

@Instrumented
public final class ImageAssetManager {

    public static final Object lock = new Object();

    public String imageFolder;
    public final HashMap imageCache;
    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, String str, HashMap map) {
        this.imageFolder = str;
        // Normalises the folder to end in a slash, so "images" becomes "images/" while "images/"
        // stays unchanged; null or empty folders are left as given.
        if (!TextUtils.isEmpty(str)) {
            char lastChar = this.imageFolder.charAt(str.length() - 1);
            String folder = this.imageFolder;
            if (lastChar != '/') {
                this.imageFolder = folder + '/';
            }
        }
        // Without a View there is no Context, so the supplied map is ignored, a fresh empty cache
        // is used and context stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageCache = new HashMap();
            this.context = null;
            return;
        }
        Context context = ((View) callback).getContext();
        this.context = context;
        this.imageCache = map;
    }
}
