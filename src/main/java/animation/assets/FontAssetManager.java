package animation.assets;

import T4.i_2;

import color.utils.f_2;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssetManager {

    public final i_2<String> stringCache = new i_2<>();
    public final HashMap fontCache = new HashMap();
    public final HashMap fontFamilies = new HashMap();
    public final AssetManager assets;
    public final String fontExtension = ".ttf";

    /**
     * A Context can only be had from a View host; otherwise assets stays null and callers must
     * allow for that.
     */
    public FontAssetManager(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            f_2.b("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }

}
